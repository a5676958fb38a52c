/*
 * Declares the single visit callback for TransferModeExpression nodes, extending Node.
 */
package com.elrorio.ftcl.parser;

public interface TransferModeExpressionVisitor extends Node {

    void visit(TransferModeExpression node) throws Exception;
}
