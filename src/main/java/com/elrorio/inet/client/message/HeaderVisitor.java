package com.elrorio.inet.client.message;

import com.elrorio.util.k.connection.MessageTransport;

/**
 * Handler called by HeaderCommand.accept with the command and its transport.
 */
public interface HeaderVisitor extends Visitor {
    void visit(HeaderCommand command, MessageTransport<Settings2> connection);
}
