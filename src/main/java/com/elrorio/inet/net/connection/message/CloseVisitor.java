/*
 * A MessageVisitor that takes CloseMessage instances through one visit method.
 */
package com.elrorio.inet.net.connection.message;

public interface CloseVisitor extends MessageVisitor {
    void visit(CloseMessage message);
}
