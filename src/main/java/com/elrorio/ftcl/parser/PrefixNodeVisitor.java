/*
 * Declares the single visit callback for PrefixNode nodes, extending Node.
 */
package com.elrorio.ftcl.parser;

public interface PrefixNodeVisitor extends Node {

    void visit(PrefixNode node) throws Exception;
}
