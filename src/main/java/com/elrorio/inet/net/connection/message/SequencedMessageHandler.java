/*
 * A MessageVisitor whose single handle method receives SequencedMessage instances.
 */
package com.elrorio.inet.net.connection.message;

public interface SequencedMessageHandler extends MessageVisitor {
    void handle(SequencedMessage message);
}
