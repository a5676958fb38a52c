package com.elrorio.inet.client.message;

import com.elrorio.util.k.connection.MessageConnection2;

public interface StatusRequestVisitor extends Visitor {
    void visit(StatusRequest message, MessageConnection2<Settings2> connection);
}
