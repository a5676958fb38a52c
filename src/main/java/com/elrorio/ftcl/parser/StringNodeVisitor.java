/*
 * Declares the single visit callback for StringNode nodes, extending Node.
 */
package com.elrorio.ftcl.parser;

public interface StringNodeVisitor extends Node {

    void visit(StringNode node) throws Exception;
}
