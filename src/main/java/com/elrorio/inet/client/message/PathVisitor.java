package com.elrorio.inet.client.message;

import com.elrorio.util.k.connection.MessageTransport;

/**
 * Handler called by PathCommand.accept with the command and its transport.
 */
public interface PathVisitor extends Visitor {
    void visit(PathCommand command, MessageTransport<Settings2> connection);
}
