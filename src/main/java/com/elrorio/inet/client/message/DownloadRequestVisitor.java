package com.elrorio.inet.client.message;

import com.elrorio.util.k.connection.MessageTransport;

/**
 * Handler that receives a DownloadRequest message together with its transport.
 */
public interface DownloadRequestVisitor extends Visitor {
    void visit(DownloadRequest message, MessageTransport<Settings2> connection);
}
