package com.elrorio.inet.client.message;

import com.elrorio.util.k.connection.MessageTransport;

/**
 * Handler called by CloseCommand.accept with the command and its transport.
 */
public interface CloseVisitor extends Visitor {
    void visit(CloseCommand command, MessageTransport<Settings2> connection);
}
