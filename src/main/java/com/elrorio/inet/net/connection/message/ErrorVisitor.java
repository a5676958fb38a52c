/*
 * A MessageVisitor that takes ErrorMessage instances through one visit method.
 */
package com.elrorio.inet.net.connection.message;

public interface ErrorVisitor extends MessageVisitor {
    void visit(ErrorMessage message);
}
