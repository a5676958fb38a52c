/*
 * Visitor callback invoked with a PairNode; implementations may throw any exception.
 */
package com.elrorio.ftcl.parser;

public interface ArgumentVisitor extends Node {

    void visit(PairNode pair) throws Exception;
}
