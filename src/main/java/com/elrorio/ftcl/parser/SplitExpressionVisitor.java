/*
 * Declares the single visit callback for SplitExpression nodes, extending Node.
 */
package com.elrorio.ftcl.parser;

public interface SplitExpressionVisitor extends Node {

    void visit(SplitExpression expression) throws Exception;
}
