package com.elrorio.inet.client.message;

import com.elrorio.util.k.connection.MessageTransport;

/**
 * Handler called by AttributeCommand.accept with the command and its transport.
 */
public interface AttributeVisitor extends Visitor {
    void visit(AttributeCommand command, MessageTransport<Settings2> connection);
}
