package com.elrorio.inet.commands;

import com.elrorio.util.k.connection.MessageConnection2;

public interface DeleteVisitor extends Visitor {

  void visit(DeleteCommand deleteCommand, MessageConnection2<Registry> connection);
}
