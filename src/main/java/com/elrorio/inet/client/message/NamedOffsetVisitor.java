package com.elrorio.inet.client.message;

import com.elrorio.util.k.connection.MessageConnection2;

public interface NamedOffsetVisitor extends Visitor {
    void visit(NamedOffset message, MessageConnection2<Settings2> connection);
}
