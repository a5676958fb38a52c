/*
 * Declares the single visit callback for BinaryStringExpression nodes, extending Node.
 */
package com.elrorio.ftcl.parser;

public interface BinaryStringExpressionVisitor extends Node {

    void visit(BinaryStringExpression expression) throws Exception;
}
