/*
 * Visitor callback invoked with a ComparisonExpression; may throw any exception.
 */
package com.elrorio.ftcl.parser;

public interface UnaryVisitor extends Node {

    void visit(ComparisonExpression expression) throws Exception;
}
