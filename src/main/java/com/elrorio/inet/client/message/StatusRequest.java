package com.elrorio.inet.client.message;

import com.elrorio.util.k.connection.MessageTransport;

/**
 * Asks for the state of a server-side operation, by the operation's code.
 */
public class StatusRequest extends Command2<StatusRequestVisitor> {
    public final int target;

    public StatusRequest(int target) {
        this.target = target;
    }

    @Override
    public void accept(StatusRequestVisitor visitor, MessageTransport<Settings2> conn) {
        visitor.visit(this, conn);
    }
}
