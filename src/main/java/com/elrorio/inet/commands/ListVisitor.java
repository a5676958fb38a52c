package com.elrorio.inet.commands;

import com.elrorio.util.k.connection.MessageConnection2;

public interface ListVisitor extends Visitor {

  void visit(ListCommand listCommand, MessageConnection2<Registry> connection);
}
