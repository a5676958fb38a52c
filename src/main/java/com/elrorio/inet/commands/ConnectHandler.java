package com.elrorio.inet.commands;

import com.elrorio.util.k.connection.MessageConnection2;

public interface ConnectHandler extends Visitor {

    void dispatch(ConnectMessage request, MessageConnection2<Registry> connection);
}
