/*
 * Visitor callback invoked with a DeleteDirCommand; may throw any exception.
 */
package com.elrorio.ftcl.parser;

public interface ElseVisitor extends Node {

    void visit(DeleteDirCommand command) throws Exception;
}
