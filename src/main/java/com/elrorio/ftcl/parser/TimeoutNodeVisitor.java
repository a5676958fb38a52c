/*
 * Declares the single visit callback for TimeoutNode nodes, extending Node.
 */
package com.elrorio.ftcl.parser;

public interface TimeoutNodeVisitor extends Node {

    void visit(TimeoutNode node) throws Exception;
}
