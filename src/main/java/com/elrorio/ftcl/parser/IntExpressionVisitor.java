/*
 * Declares the single visit callback for IntExpression nodes, extending Node.
 */
package com.elrorio.ftcl.parser;

public interface IntExpressionVisitor extends Node {

    void visit(IntExpression expression) throws Exception;
}
