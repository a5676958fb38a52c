/*
 * A MessageVisitor that takes ListMessage instances through one visit method.
 */
package com.elrorio.inet.net.connection.message;

public interface ListVisitor extends MessageVisitor {
    void visit(ListMessage message);
}
