package com.elrorio.inet.ssh.protocol.messages;

import com.elrorio.util.k.connection.MessageTransport;

/**
 * An SSH message. A connection hands it to the handler that takes its type: handlerClass() tells
 * which one, and accept() calls it.
 */
public abstract class Message<H extends Message$HandlerBase> {

    public abstract Class<H> handlerClass();

    public abstract void accept(H handler, MessageTransport<Message> connection);
}
