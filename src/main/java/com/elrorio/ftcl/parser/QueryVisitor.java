/*
 * Visitor callback invoked with a DeleteLocalFileOnlyCommand; may throw any exception.
 */
package com.elrorio.ftcl.parser;

public interface QueryVisitor extends Node {

    void visit(DeleteLocalFileOnlyCommand command) throws Exception;
}
