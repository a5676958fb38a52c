package com.elrorio.inet.client.message;

import com.elrorio.util.k.connection.MessageConnection2;

public interface AttributeVisitor extends Visitor {
    void visit(AttributeCommand command, MessageConnection2<Settings2> connection);
}
