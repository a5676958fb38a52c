/*
 * A MessageVisitor that takes DataMessage instances through one visit method.
 */
package com.elrorio.inet.net.connection.message;

public interface DataVisitor extends MessageVisitor {
    void visit(DataMessage message);
}
