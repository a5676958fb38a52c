/*
 * Declares the single visit callback for BooleanValueExpression nodes, extending Node.
 */
package com.elrorio.ftcl.parser;

public interface BooleanExpressionVisitor extends Node {

    void visit(BooleanValueExpression expression) throws Exception;
}
