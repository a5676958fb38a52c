package com.elrorio.inet.client.message;

import com.elrorio.util.k.connection.MessageConnection2;

public interface PartVisitor extends Visitor {

    void accept(ResetCommand c, MessageConnection2<Message> m);
}
