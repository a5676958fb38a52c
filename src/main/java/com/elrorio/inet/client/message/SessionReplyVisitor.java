package com.elrorio.inet.client.message;

import com.elrorio.util.k.connection.MessageConnection2;

public interface SessionReplyVisitor extends Visitor {
    void visit(SessionReply message, MessageConnection2<Settings2> connection);
}
