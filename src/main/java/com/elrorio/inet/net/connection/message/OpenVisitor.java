/*
 * A MessageVisitor that takes OpenMessage instances through one visit method.
 */
package com.elrorio.inet.net.connection.message;

public interface OpenVisitor extends MessageVisitor {
    void visit(OpenMessage message);
}
