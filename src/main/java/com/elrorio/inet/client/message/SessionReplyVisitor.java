package com.elrorio.inet.client.message;

import com.elrorio.util.k.connection.MessageTransport;

/**
 * Handler that receives a SessionReply message together with its transport.
 */
public interface SessionReplyVisitor extends Visitor {
    void visit(SessionReply message, MessageTransport<Settings2> connection);
}
