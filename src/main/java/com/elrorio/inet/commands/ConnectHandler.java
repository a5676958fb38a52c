/*
 * Handler contract that receives ConnectMessage instances from their dispatch method.
 */
package com.elrorio.inet.commands;

import com.elrorio.util.k.connection.MessageTransport;

public interface ConnectHandler extends Visitor {

    void dispatch(ConnectMessage request, MessageTransport<Registry> connection);
}
