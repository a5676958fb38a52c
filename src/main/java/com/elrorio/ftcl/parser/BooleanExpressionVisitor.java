package com.elrorio.ftcl.parser;

public interface BooleanExpressionVisitor extends Node {

    void visit(BooleanExpression expression) throws Exception;
}
