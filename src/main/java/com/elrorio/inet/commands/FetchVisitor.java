package com.elrorio.inet.commands;

import com.elrorio.util.k.connection.MessageConnection2;

public interface FetchVisitor extends Visitor {

  void visit(FetchCommand fetchCommand, MessageConnection2<Registry> connection);
}
