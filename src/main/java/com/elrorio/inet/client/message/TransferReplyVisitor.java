package com.elrorio.inet.client.message;

import com.elrorio.util.k.connection.MessageConnection2;

public interface TransferReplyVisitor extends Visitor {
    void visit(TransferReply message, MessageConnection2<Settings2> connection);
}
