/*
 * A MessageVisitor that takes BlockMessage instances through one visit method.
 */
package com.elrorio.inet.net.connection.message;

public interface BlockVisitor extends MessageVisitor {
    void visit(BlockMessage message);
}
