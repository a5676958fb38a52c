package com.elrorio.inet.client.message;

import com.elrorio.util.k.connection.MessageTransport;

/**
 * Handler that receives a TransferRequest message together with its transport.
 */
public interface TransferRequestVisitor extends Visitor {
    void visit(TransferRequest message, MessageTransport<Settings2> connection);
}
