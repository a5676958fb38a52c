/*
 * Declares the single visit callback for StringExpression nodes, extending Node.
 */
package com.elrorio.ftcl.parser;

public interface StringExpressionVisitor extends Node {

    void visit(StringExpression expression) throws Exception;
}
