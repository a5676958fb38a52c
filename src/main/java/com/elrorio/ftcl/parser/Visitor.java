/*
 * Handler contract for NameNode; extending Node lets it serve as a Visitable's handler type.
 */
package com.elrorio.ftcl.parser;

public interface Visitor extends Node {

    void visit(NameNode aNode) throws Exception;
}
