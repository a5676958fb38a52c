/*
 * The callback that FetchCommand.dispatch calls with itself and the transport.
 */
package com.elrorio.inet.commands;

import com.elrorio.util.k.connection.MessageTransport;

public interface FetchVisitor extends Visitor {

  void visit(FetchCommand fetchCommand, MessageTransport<Registry> connection);
}
