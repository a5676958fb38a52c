package com.elrorio.inet.client.message;

import com.elrorio.util.k.connection.MessageTransport;

/**
 * Handler that receives a NamedOffset message together with its transport.
 */
public interface NamedOffsetVisitor extends Visitor {
    void visit(NamedOffset message, MessageTransport<Settings2> connection);
}
