package com.elrorio.inet.client.message;

import com.elrorio.util.k.connection.MessageConnection2;

public interface UrlVisitor extends Visitor {
    void visit(UrlCommand command, MessageConnection2<Settings2> connection);
}
