/*
 * The callback that DeleteCommand.dispatch calls with itself and the transport.
 */
package com.elrorio.inet.commands;

import com.elrorio.util.k.connection.MessageTransport;

public interface DeleteVisitor extends Visitor {

  void visit(DeleteCommand deleteCommand, MessageTransport<Registry> connection);
}
