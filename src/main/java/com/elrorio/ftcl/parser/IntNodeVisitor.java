/*
 * Declares the single visit callback for IntNode nodes, extending Node.
 */
package com.elrorio.ftcl.parser;

public interface IntNodeVisitor extends Node {

    void visit(IntNode node) throws Exception;
}
