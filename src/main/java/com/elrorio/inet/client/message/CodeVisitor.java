package com.elrorio.inet.client.message;

import com.elrorio.util.k.connection.MessageTransport;

/**
 * Handler called by CodeCommand.accept with the command and its transport.
 */
public interface CodeVisitor extends Visitor {
    void visit(CodeCommand command, MessageTransport<Settings2> connection);
}
