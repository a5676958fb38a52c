package com.elrorio.inet.client.message;

import com.elrorio.util.k.connection.MessageConnection2;

public interface ByeRequestVisitor extends Visitor {
    void visit(ByeRequest message, MessageConnection2<Settings2> connection);
}
