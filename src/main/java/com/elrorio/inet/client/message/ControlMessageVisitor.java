package com.elrorio.inet.client.message;

import com.elrorio.util.k.connection.MessageConnection2;

public interface ControlMessageVisitor extends Visitor {
    void visit(ControlMessage message, MessageConnection2<Settings2> connection);
}
