package com.elrorio.inet.client.message;

import com.elrorio.util.k.connection.MessageTransport;

public interface PartVisitor extends Visitor {

    void accept(ResetCommand c, MessageTransport<Message> m);
}
