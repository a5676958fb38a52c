/*
 * Carries no fields; accept hands the request and the transport to ByeRequestVisitor's visit
 * method.
 */
package com.elrorio.inet.client.message;

import com.elrorio.util.k.connection.MessageTransport;

/**
 * Ends the session.
 */
public class ByeRequest extends Command2<ByeRequestVisitor> {
    @Override
    public void accept(ByeRequestVisitor visitor, MessageTransport<Settings2> conn) {
        visitor.visit(this, conn);
    }
}
