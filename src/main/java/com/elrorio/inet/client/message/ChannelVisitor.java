package com.elrorio.inet.client.message;

import com.elrorio.util.k.connection.MessageConnection2;

public interface ChannelVisitor extends Visitor {
    void accept(TaggedCommand c, MessageConnection2<Message> m);
}
