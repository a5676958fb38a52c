package com.elrorio.inet.client.message;

import com.elrorio.util.k.connection.MessageTransport;

/**
 * Handler called by LabelCommand.accept with the command and its transport.
 */
public interface LabelVisitor extends Visitor {
    void visit(LabelCommand command, MessageTransport<Settings2> connection);
}
