/*
 * Visitor callback invoked with a DisconnectCommand; may throw any exception.
 */
package com.elrorio.ftcl.parser;

public interface GroupVisitor extends Node {

    void visit(DisconnectCommand command) throws Exception;
}
