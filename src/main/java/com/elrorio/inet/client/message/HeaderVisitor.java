package com.elrorio.inet.client.message;

import com.elrorio.util.k.connection.MessageConnection2;

public interface HeaderVisitor extends Visitor {
    void visit(HeaderCommand command, MessageConnection2<Settings2> connection);
}
