/*
 * Visitor callback invoked with a CopyFileCommand; may throw any exception.
 */
package com.elrorio.ftcl.parser;

public interface NumberVisitor extends Node {

    void visit(CopyFileCommand command) throws Exception;
}
