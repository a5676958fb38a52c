package com.elrorio.inet.client.message;

import com.elrorio.util.k.connection.MessageTransport;

/**
 * Handler that receives a BlockData message together with its transport.
 */
public interface BlockDataVisitor extends Visitor {
    void visit(BlockData message, MessageTransport<Settings2> connection);
}
