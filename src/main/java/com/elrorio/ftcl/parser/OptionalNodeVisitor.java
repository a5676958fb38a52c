/*
 * Callback an OptionalNode invokes from accept, passing itself.
 */
package com.elrorio.ftcl.parser;

public interface OptionalNodeVisitor extends Node {
    void visit(OptionalNode node) throws Exception;
}
