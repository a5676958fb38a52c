/*
 * A MessageVisitor that takes PingMessage instances through one visit method.
 */
package com.elrorio.inet.net.connection.message;

public interface PingVisitor extends MessageVisitor {
    void visit(PingMessage message);
}
