package com.elrorio.inet.client.message;

import com.elrorio.util.k.connection.MessageTransport;

/**
 * Handler that receives a ControlMessage together with its transport.
 */
public interface ControlMessageVisitor extends Visitor {
    void visit(ControlMessage message, MessageTransport<Settings2> connection);
}
