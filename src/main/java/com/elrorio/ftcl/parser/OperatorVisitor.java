/*
 * Visitor callback invoked with a DeleteLocalFileCommand; may throw any exception.
 */
package com.elrorio.ftcl.parser;

public interface OperatorVisitor extends Node {

    void visit(DeleteLocalFileCommand command) throws Exception;
}
