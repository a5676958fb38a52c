package com.elrorio.inet.client.message;

import com.elrorio.util.k.connection.MessageTransport;

/**
 * Handler that receives a StatusRequest message together with its transport.
 */
public interface StatusRequestVisitor extends Visitor {
    void visit(StatusRequest message, MessageTransport<Settings2> connection);
}
