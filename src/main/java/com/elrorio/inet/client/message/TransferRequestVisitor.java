package com.elrorio.inet.client.message;

import com.elrorio.util.k.connection.MessageConnection2;

public interface TransferRequestVisitor extends Visitor {
    void visit(TransferRequest message, MessageConnection2<Settings2> connection);
}
