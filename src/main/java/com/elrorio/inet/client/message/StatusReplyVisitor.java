package com.elrorio.inet.client.message;

import com.elrorio.util.k.connection.MessageTransport;

/**
 * Handler that receives a StatusReply message together with its transport.
 */
public interface StatusReplyVisitor extends Visitor {
    void visit(StatusReply message, MessageTransport<Settings2> connection);
}
