/*
 * Visitor callback invoked with a UnaryExpression; may throw any exception.
 */
package com.elrorio.ftcl.parser;

public interface TermVisitor extends Node {
    void visit(UnaryExpression expression) throws Exception;
}
