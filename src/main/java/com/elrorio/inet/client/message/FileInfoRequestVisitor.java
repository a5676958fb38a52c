package com.elrorio.inet.client.message;

import com.elrorio.util.k.connection.MessageTransport;

/**
 * Handler that receives a FileInfoRequest message together with its transport.
 */
public interface FileInfoRequestVisitor extends Visitor {
    void visit(FileInfoRequest message, MessageTransport<Settings2> connection);
}
