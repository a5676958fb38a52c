package com.elrorio.inet.client.message;

import com.elrorio.util.k.connection.MessageConnection2;

public interface FileInfoRequestVisitor extends Visitor {
    void visit(FileInfoRequest message, MessageConnection2<Settings2> connection);
}
