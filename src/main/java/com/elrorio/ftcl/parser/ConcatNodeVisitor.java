/*
 * Declares the single visit callback for ConcatNode nodes, extending Node.
 */
package com.elrorio.ftcl.parser;

public interface ConcatNodeVisitor extends Node {

    void visit(ConcatNode node) throws Exception;
}
