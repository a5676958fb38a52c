/*
 * Visitor callback invoked with a SetLocalDirCommand; may throw any exception.
 */
package com.elrorio.ftcl.parser;

public interface MacroVisitor extends Node {

    void visit(SetLocalDirCommand command) throws Exception;
}
