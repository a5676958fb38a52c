/*
 * Callback a TextNode invokes from accept, passing itself.
 */
package com.elrorio.ftcl.parser;

public interface TextNodeVisitor extends Node {
    void visit(TextNode node) throws Exception;
}
