package com.elrorio.inet.client.message;

import com.elrorio.util.k.connection.MessageTransport;

/**
 * Asks for the state of the server-side operation, waiting for the given one.
 */
public class StatusRequest extends Command2<StatusRequestVisitor> {
    public final ConnectionState target;

    public StatusRequest(ConnectionState target) {
        this.target = target;
    }

    @Override
    public void accept(StatusRequestVisitor visitor, MessageTransport<Settings2> conn) {
        visitor.visit(this, conn);
    }
}
