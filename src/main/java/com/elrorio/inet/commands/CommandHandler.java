package com.elrorio.inet.commands;

import com.elrorio.util.k.connection.MessageConnection2;

public interface CommandHandler extends Visitor {

    void dispatch(CommandMessage request, MessageConnection2<Registry> connection);
}
