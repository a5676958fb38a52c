package com.elrorio.inet.client.message;

import com.elrorio.util.k.connection.MessageTransport;

/**
 * Handler that receives a SessionRequest message together with its transport.
 */
public interface SessionRequestVisitor extends Visitor {
    void visit(SessionRequest message, MessageTransport<Settings2> connection);
}
