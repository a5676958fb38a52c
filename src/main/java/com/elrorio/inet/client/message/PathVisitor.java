package com.elrorio.inet.client.message;

import com.elrorio.util.k.connection.MessageConnection2;

public interface PathVisitor extends Visitor {
    void visit(PathCommand command, MessageConnection2<Settings2> connection);
}
