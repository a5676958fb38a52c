package com.elrorio.inet.client.message;

import com.elrorio.util.k.connection.MessageConnection2;

public interface LoginRequestVisitor extends Visitor {
    void visit(LoginRequest message, MessageConnection2<Settings2> connection);
}
