/*
 * Visitor callback invoked with a NotExpression; may throw any exception.
 */
package com.elrorio.ftcl.parser;

public interface VariableVisitor extends Node {

    void visit(NotExpression expression) throws Exception;
}
