package com.elrorio.inet.client.message;

import com.elrorio.util.k.connection.MessageTransport;

public interface PartVisitor extends Visitor {

    void visit(ResetCommand c, MessageTransport<Settings2> m);
}
