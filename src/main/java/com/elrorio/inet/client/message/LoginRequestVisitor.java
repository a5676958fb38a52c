package com.elrorio.inet.client.message;

import com.elrorio.util.k.connection.MessageTransport;

/**
 * Handler that receives a LoginRequest message together with its transport.
 */
public interface LoginRequestVisitor extends Visitor {
    void visit(LoginRequest message, MessageTransport<Settings2> connection);
}
