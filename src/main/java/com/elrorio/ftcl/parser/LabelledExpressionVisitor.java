/*
 * Declares the single visit callback for LabelledExpression nodes, extending Node.
 */
package com.elrorio.ftcl.parser;

public interface LabelledExpressionVisitor extends Node {

    void visit(LabelledExpression node) throws Exception;
}
