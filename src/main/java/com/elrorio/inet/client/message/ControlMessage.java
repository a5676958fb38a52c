/*
 * Carries no fields; accept passes itself and the connection to the ControlMessageVisitor's visit
 * method.
 */
package com.elrorio.inet.client.message;

import com.elrorio.util.k.connection.MessageTransport;

/**
 * A control message of the session.
 */
public class ControlMessage extends Command2<ControlMessageVisitor> {
    @Override
    public void accept(ControlMessageVisitor visitor, MessageTransport<Settings2> conn) {
        visitor.visit(this, conn);
    }
}
