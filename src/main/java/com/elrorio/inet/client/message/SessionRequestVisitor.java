package com.elrorio.inet.client.message;

import com.elrorio.util.k.connection.MessageConnection2;

public interface SessionRequestVisitor extends Visitor {
    void visit(SessionRequest message, MessageConnection2<Settings2> connection);
}
