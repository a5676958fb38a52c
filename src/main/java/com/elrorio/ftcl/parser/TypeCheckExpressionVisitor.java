/*
 * Declares the single visit callback for TypeCheckExpression nodes, extending Node.
 */
package com.elrorio.ftcl.parser;

public interface TypeCheckExpressionVisitor extends Node {

    void visit(TypeCheckExpression node) throws Exception;
}
