/*
 * Visitor callback invoked with a DownloadDirCommand; may throw any exception.
 */
package com.elrorio.ftcl.parser;

public interface HashVisitor extends Node {

    void visit(DownloadDirCommand command) throws Exception;
}
