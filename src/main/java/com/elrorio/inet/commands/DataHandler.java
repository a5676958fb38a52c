package com.elrorio.inet.commands;

import com.elrorio.util.k.connection.MessageConnection2;

public interface DataHandler extends Visitor {

    void dispatch(DataMessage request, MessageConnection2<Registry> connection);
}
