/*
 * Visitor callback invoked with a SetDirCommand; may throw any exception.
 */
package com.elrorio.ftcl.parser;

public interface BooleanVisitor extends Node {

    void visit(SetDirCommand command) throws Exception;
}
