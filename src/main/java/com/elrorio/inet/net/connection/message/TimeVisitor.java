/*
 * A MessageVisitor that takes TimeMessage2 instances through one visit method.
 */
package com.elrorio.inet.net.connection.message;

public interface TimeVisitor extends MessageVisitor {
    void visit(TimeMessage2 message);
}
