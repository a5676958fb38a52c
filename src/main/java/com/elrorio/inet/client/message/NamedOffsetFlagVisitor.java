package com.elrorio.inet.client.message;

import com.elrorio.util.k.connection.MessageTransport;

/**
 * Handler that receives a NamedOffsetFlag message together with its transport.
 */
public interface NamedOffsetFlagVisitor extends Visitor {
    void visit(NamedOffsetFlag message, MessageTransport<Settings2> connection);
}
