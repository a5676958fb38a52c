package com.elrorio.ftcl.parser;

public interface Visitor extends Node {

    void accept(NameNode aNode) throws Exception;
}
