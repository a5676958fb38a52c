package com.elrorio.inet.client.message;

import com.elrorio.util.k.connection.MessageConnection2;

public interface CloseVisitor extends Visitor {
    void visit(CloseCommand command, MessageConnection2<Settings2> connection);
}
