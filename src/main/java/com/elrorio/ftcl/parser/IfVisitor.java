/*
 * Visitor callback invoked with a MultiDownloadCommand; may throw any exception.
 */
package com.elrorio.ftcl.parser;

public interface IfVisitor extends Node {

    void visit(MultiDownloadCommand command) throws Exception;
}
