/*
 * The callback that PutCommand.dispatch calls with itself and the transport.
 */
package com.elrorio.inet.commands;

import com.elrorio.util.k.connection.MessageTransport;

public interface PutVisitor extends Visitor {

  void visit(PutCommand putCommand, MessageTransport<Registry> connection);
}
