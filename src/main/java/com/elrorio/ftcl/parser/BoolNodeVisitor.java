/*
 * Declares the single visit callback for BoolNode nodes, extending Node.
 */
package com.elrorio.ftcl.parser;

public interface BoolNodeVisitor extends Node {

    void visit(BoolNode node) throws Exception;
}
