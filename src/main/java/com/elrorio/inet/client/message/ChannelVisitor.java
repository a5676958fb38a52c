package com.elrorio.inet.client.message;

import com.elrorio.util.k.connection.MessageTransport;

public interface ChannelVisitor extends Visitor {
    void visit(TaggedCommand c, MessageTransport<Settings2> m);
}
