package com.elrorio.inet.client.message;

import com.elrorio.util.k.connection.MessageTransport;

/**
 * Handler called by CountCommand.accept with the command and its transport.
 */
public interface CountVisitor extends Visitor {
    void visit(CountCommand command, MessageTransport<Settings2> connection);
}
