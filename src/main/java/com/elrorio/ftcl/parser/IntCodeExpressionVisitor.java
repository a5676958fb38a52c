/*
 * Declares the single visit callback for IntCodeExpression nodes, extending Node.
 */
package com.elrorio.ftcl.parser;

public interface IntCodeExpressionVisitor extends Node {

    void visit(IntCodeExpression expression) throws Exception;
}
