/*
 * Declares the single visit callback for PredicateExpression nodes, extending Node.
 */
package com.elrorio.ftcl.parser;

public interface PredicateExpressionVisitor extends Node {

    void visit(PredicateExpression expression) throws Exception;
}
