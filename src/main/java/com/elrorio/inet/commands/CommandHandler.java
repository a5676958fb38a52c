/*
 * Handler contract for CommandMessage, called back from its dispatch.
 */
package com.elrorio.inet.commands;

import com.elrorio.util.k.connection.MessageTransport;

public interface CommandHandler extends Visitor {

    void dispatch(CommandMessage request, MessageTransport<Registry> connection);
}
