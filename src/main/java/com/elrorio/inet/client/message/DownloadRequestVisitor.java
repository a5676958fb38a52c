package com.elrorio.inet.client.message;

import com.elrorio.util.k.connection.MessageConnection2;

public interface DownloadRequestVisitor extends Visitor {
    void visit(DownloadRequest message, MessageConnection2<Settings2> connection);
}
