package com.elrorio.inet.client.message;

import com.elrorio.util.k.connection.MessageTransport;

/**
 * Handler called by DataCommand.accept with the command and its transport.
 */
public interface DataVisitor extends Visitor {
    void visit(DataCommand command, MessageTransport<Settings2> connection);
}
