/*
 * Visitor callback invoked with a DeleteFileCommand; may throw any exception.
 */
package com.elrorio.ftcl.parser;

public interface FunctionVisitor extends Node {

    void visit(DeleteFileCommand command) throws Exception;
}
