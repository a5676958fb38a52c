/*
 * Declares the single visit callback for ProtocolNode nodes, extending Node.
 */
package com.elrorio.ftcl.parser;

public interface ProtocolNodeVisitor extends Node {

    void visit(ProtocolNode node) throws Exception;
}
