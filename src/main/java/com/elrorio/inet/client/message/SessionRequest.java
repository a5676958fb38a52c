/*
 * Carries no fields; accept sends itself and the transport to the SessionRequestVisitor's visit
 * method.
 */
package com.elrorio.inet.client.message;

import com.elrorio.util.k.connection.MessageTransport;

/**
 * Opens a session.
 */
public class SessionRequest extends Command2<SessionRequestVisitor> {
    @Override
    public void accept(SessionRequestVisitor visitor, MessageTransport<Settings2> conn) {
        visitor.visit(this, conn);
    }
}
