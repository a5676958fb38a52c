/*
 * The callback that ListCommand.dispatch calls with itself and the transport.
 */
package com.elrorio.inet.commands;

import com.elrorio.util.k.connection.MessageTransport;

public interface ListVisitor extends Visitor {

  void visit(ListCommand listCommand, MessageTransport<Registry> connection);
}
