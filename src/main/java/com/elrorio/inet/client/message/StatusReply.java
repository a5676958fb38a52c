package com.elrorio.inet.client.message;

import com.elrorio.util.k.connection.MessageTransport;

/**
 * The server's answer to a status request.
 */
public class StatusReply extends Command2<StatusReplyVisitor> {
    @Override
    public void accept(StatusReplyVisitor visitor, MessageTransport<Settings2> conn) {
        visitor.visit(this, conn);
    }
}
