package com.elrorio.inet.client.message;

import com.elrorio.util.k.connection.MessageTransport;

/**
 * The server's answer to a transfer request.
 */
public class TransferReply extends Command2<TransferReplyVisitor> {
    @Override
    public void accept(TransferReplyVisitor visitor, MessageTransport<Settings2> conn) {
        visitor.visit(this, conn);
    }
}
