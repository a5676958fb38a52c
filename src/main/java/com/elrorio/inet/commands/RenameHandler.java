package com.elrorio.inet.commands;

import com.elrorio.util.k.connection.MessageConnection2;

public interface RenameHandler extends Visitor {

    void dispatch(RenameCommand request, MessageConnection2<Registry> connection);
}
