package com.elrorio.inet.client.message;

import com.elrorio.util.k.connection.MessageTransport;

/**
 * Handler that receives a TransferReply message together with its transport.
 */
public interface TransferReplyVisitor extends Visitor {
    void visit(TransferReply message, MessageTransport<Settings2> connection);
}
