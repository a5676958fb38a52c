/*
 * Visitor callback invoked with a BinaryExpression; may throw any exception.
 */
package com.elrorio.ftcl.parser;

public interface SwitchVisitor extends Node {

    void visit(BinaryExpression expression) throws Exception;
}
