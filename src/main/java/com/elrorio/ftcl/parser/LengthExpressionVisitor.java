/*
 * Declares the single visit callback for LengthExpression nodes, extending Node.
 */
package com.elrorio.ftcl.parser;

public interface LengthExpressionVisitor extends Node {

    void visit(LengthExpression node) throws Exception;
}
