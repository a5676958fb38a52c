/*
 * Declares the single visit callback for IsNullExpression nodes, extending Node.
 */
package com.elrorio.ftcl.parser;

public interface IsNullExpressionVisitor extends Node {

    void visit(IsNullExpression node) throws Exception;
}
