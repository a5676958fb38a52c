/*
 * Visitor callback invoked with a MakeDirCommand; may throw any exception.
 */
package com.elrorio.ftcl.parser;

public interface DefineVisitor extends Node {

    void visit(MakeDirCommand command) throws Exception;
}
