/*
 * Visitor callback invoked with a ListDirCommand; may throw any exception.
 */
package com.elrorio.ftcl.parser;

public interface LoopVisitor extends Node {

    void visit(ListDirCommand command) throws Exception;
}
