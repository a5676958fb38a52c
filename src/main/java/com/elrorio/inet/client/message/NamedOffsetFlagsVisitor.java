package com.elrorio.inet.client.message;

import com.elrorio.util.k.connection.MessageTransport;

/**
 * Handler that receives a NamedOffsetFlags message together with its transport.
 */
public interface NamedOffsetFlagsVisitor extends Visitor {
    void visit(NamedOffsetFlags message, MessageTransport<Settings2> connection);
}
