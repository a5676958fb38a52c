/*
 * Callback a ValueNode invokes from accept, passing itself.
 */
package com.elrorio.ftcl.parser;

public interface ValueNodeVisitor extends Node {
    void visit(ValueNode node) throws Exception;
}
