/*
 * Visitor callback invoked with a DeleteLocalDirCommand; may throw any exception.
 */
package com.elrorio.ftcl.parser;

public interface PipeVisitor extends Node {

    void visit(DeleteLocalDirCommand command) throws Exception;
}
