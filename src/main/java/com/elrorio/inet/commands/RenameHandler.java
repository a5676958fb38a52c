/*
 * Handler contract that receives RenameCommand instances with their connection.
 */
package com.elrorio.inet.commands;

import com.elrorio.util.k.connection.MessageTransport;

public interface RenameHandler extends Visitor {

    void dispatch(RenameCommand request, MessageTransport<Registry> connection);
}
