package com.elrorio.inet.client.message;

import com.elrorio.util.k.connection.MessageConnection2;

public interface CodeVisitor extends Visitor {
    void visit(CodeCommand command, MessageConnection2<Settings2> connection);
}
