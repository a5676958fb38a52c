package com.elrorio.inet.client.message;

import com.elrorio.util.k.connection.MessageTransport;

/**
 * Handler that receives a ByeRequest message together with its transport.
 */
public interface ByeRequestVisitor extends Visitor {
    void visit(ByeRequest message, MessageTransport<Settings2> connection);
}
