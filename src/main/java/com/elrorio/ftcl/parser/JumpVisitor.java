/*
 * Visitor callback invoked with a DownloadCommand; may throw any exception.
 */
package com.elrorio.ftcl.parser;

public interface JumpVisitor extends Node {

    void visit(DownloadCommand command) throws Exception;
}
