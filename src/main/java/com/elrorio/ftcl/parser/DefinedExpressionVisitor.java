/*
 * Declares the single visit callback for DefinedExpression nodes, extending Node.
 */
package com.elrorio.ftcl.parser;

public interface DefinedExpressionVisitor extends Node {

    void visit(DefinedExpression node) throws Exception;
}
