package com.elrorio.inet.client.message;

import com.elrorio.util.k.connection.MessageConnection2;

public interface BlockDataVisitor extends Visitor {
    void visit(BlockData message, MessageConnection2<Settings2> connection);
}
