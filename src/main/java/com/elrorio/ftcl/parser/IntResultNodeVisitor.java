/*
 * Declares the single visit callback for IntResultNode nodes, extending Node.
 */
package com.elrorio.ftcl.parser;

public interface IntResultNodeVisitor extends Node {

    void visit(IntResultNode node) throws Exception;
}
