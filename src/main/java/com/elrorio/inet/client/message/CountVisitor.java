package com.elrorio.inet.client.message;

import com.elrorio.util.k.connection.MessageConnection2;

public interface CountVisitor extends Visitor {
    void visit(CountCommand command, MessageConnection2<Settings2> connection);
}
