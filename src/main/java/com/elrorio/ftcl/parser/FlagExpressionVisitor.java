/*
 * Declares the single visit callback for FlagExpression nodes, extending Node.
 */
package com.elrorio.ftcl.parser;

public interface FlagExpressionVisitor extends Node {

    void visit(FlagExpression node) throws Exception;
}
