package com.elrorio.inet.client.message;

import com.elrorio.util.k.connection.MessageTransport;

/**
 * The server's answer to a session request.
 */
public class SessionReply extends Command2<SessionReplyVisitor> {
    @Override
    public void accept(SessionReplyVisitor visitor, MessageTransport<Settings2> conn) {
        visitor.visit(this, conn);
    }
}
