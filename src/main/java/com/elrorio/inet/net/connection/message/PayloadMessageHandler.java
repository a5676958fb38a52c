/*
 * A MessageVisitor whose single handle method receives PayloadMessage instances.
 */
package com.elrorio.inet.net.connection.message;

public interface PayloadMessageHandler extends MessageVisitor {
    void handle(PayloadMessage message);
}
