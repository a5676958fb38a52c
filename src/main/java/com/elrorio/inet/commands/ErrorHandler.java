/*
 * Handler contract that receives ErrorMessage instances from their dispatch method.
 */
package com.elrorio.inet.commands;

import com.elrorio.util.k.connection.MessageTransport;

public interface ErrorHandler extends Visitor {

    void dispatch(ErrorMessage request, MessageTransport<Registry> connection);
}
