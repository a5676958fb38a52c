package com.elrorio.inet.commands;

import com.elrorio.util.k.connection.MessageConnection2;

public interface MkdirHandler extends Visitor {

    void dispatch(MkdirCommand request, MessageConnection2<Registry> connection);
}
