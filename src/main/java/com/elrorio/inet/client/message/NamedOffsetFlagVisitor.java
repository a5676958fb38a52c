package com.elrorio.inet.client.message;

import com.elrorio.util.k.connection.MessageConnection2;

public interface NamedOffsetFlagVisitor extends Visitor {
    void visit(NamedOffsetFlag message, MessageConnection2<Settings2> connection);
}
