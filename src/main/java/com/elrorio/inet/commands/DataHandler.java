/*
 * Handler contract that receives DataMessage instances from their dispatch method.
 */
package com.elrorio.inet.commands;

import com.elrorio.util.k.connection.MessageTransport;

public interface DataHandler extends Visitor {

    void dispatch(DataMessage request, MessageTransport<Registry> connection);
}
