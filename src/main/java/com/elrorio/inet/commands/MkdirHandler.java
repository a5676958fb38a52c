/*
 * Handler contract that receives MkdirCommand instances with their connection.
 */
package com.elrorio.inet.commands;

import com.elrorio.util.k.connection.MessageTransport;

public interface MkdirHandler extends Visitor {

    void dispatch(MkdirCommand request, MessageTransport<Registry> connection);
}
