package com.elrorio.inet.client.message;

import com.elrorio.util.k.connection.MessageConnection2;

public interface NamedOffsetFlagsVisitor extends Visitor {
    void visit(NamedOffsetFlags message, MessageConnection2<Settings2> connection);
}
