/*
 * Declares the single visit callback for SecurityModeExpression nodes, extending Node.
 */
package com.elrorio.ftcl.parser;

public interface SecurityModeExpressionVisitor extends Node {

    void visit(SecurityModeExpression expression) throws Exception;
}
