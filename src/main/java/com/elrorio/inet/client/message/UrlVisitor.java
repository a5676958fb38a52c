package com.elrorio.inet.client.message;

import com.elrorio.util.k.connection.MessageTransport;

/**
 * Handler called by UrlCommand.accept with the command and its transport.
 */
public interface UrlVisitor extends Visitor {
    void visit(UrlCommand command, MessageTransport<Settings2> connection);
}
