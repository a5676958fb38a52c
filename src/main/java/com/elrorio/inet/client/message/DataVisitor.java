package com.elrorio.inet.client.message;

import com.elrorio.util.k.connection.MessageConnection2;

public interface DataVisitor extends Visitor {
    void visit(DataCommand command, MessageConnection2<Settings2> connection);
}
