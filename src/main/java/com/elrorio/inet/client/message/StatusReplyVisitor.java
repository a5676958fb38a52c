package com.elrorio.inet.client.message;

import com.elrorio.util.k.connection.MessageConnection2;

public interface StatusReplyVisitor extends Visitor {
    void visit(StatusReply message, MessageConnection2<Settings2> connection);
}
