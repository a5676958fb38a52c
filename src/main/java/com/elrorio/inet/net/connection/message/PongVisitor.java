/*
 * A MessageVisitor that takes PongMessage instances through one visit method.
 */
package com.elrorio.inet.net.connection.message;

public interface PongVisitor extends MessageVisitor {
    void visit(PongMessage message);
}
