/*
 * Visitor callback invoked with a ConnectCommand; may throw any exception.
 */
package com.elrorio.ftcl.parser;

public interface CallVisitor extends Node {

    void visit(ConnectCommand command) throws Exception;
}
