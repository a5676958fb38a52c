/*
 * Declares the single visit callback for UnaryStringExpression nodes, extending Node.
 */
package com.elrorio.ftcl.parser;

public interface UnaryStringExpressionVisitor extends Node {

    void visit(UnaryStringExpression expression) throws Exception;
}
