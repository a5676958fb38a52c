package com.elrorio.inet.client.message;

import com.elrorio.util.k.connection.MessageTransport;

public interface ChannelVisitor extends Visitor {
    void accept(TaggedCommand c, MessageTransport<Message> m);
}
