package com.elrorio.inet.commands;

import com.elrorio.util.k.connection.MessageConnection2;

public interface PutVisitor extends Visitor {

  void visit(PutCommand putCommand, MessageConnection2<Registry> connection);
}
