/*
 * Declares the visit callback for DelayNode, which may throw any Exception.
 */
package com.elrorio.ftcl.parser;

public interface DelayNodeVisitor extends Node {
    void visit(DelayNode node) throws Exception;
}
