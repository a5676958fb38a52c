/*
 * Declares the visit callback that LogicalNode.accept calls with itself; it may throw any
 * Exception.
 */
package com.elrorio.ftcl.parser;

public interface LogicalNodeVisitor extends Node {
    void visit(LogicalNode node) throws Exception;
}
