package com.elrorio.inet.commands;

import com.elrorio.util.k.connection.MessageConnection2;

public interface ErrorHandler extends Visitor {

    void dispatch(ErrorMessage request, MessageConnection2<Registry> connection);
}
