/*
 * Declares the visit callback that ExecCommand.accept calls, passing itself; it may throw any
 * Exception.
 */
package com.elrorio.ftcl.parser;

public interface ExecCommandVisitor extends Node {
    void visit(ExecCommand command) throws Exception;
}
