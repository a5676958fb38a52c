package com.elrorio.inet.client.message;

import com.elrorio.util.k.connection.MessageConnection2;

public interface LabelVisitor extends Visitor {
    void visit(LabelCommand command, MessageConnection2<Settings2> connection);
}
