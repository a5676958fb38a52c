/*
 * Declares the single visit callback for ParenthesizedExpression nodes, extending Node.
 */
package com.elrorio.ftcl.parser;

public interface ParenthesizedExpressionVisitor extends Node {

    void visit(ParenthesizedExpression node) throws Exception;
}
