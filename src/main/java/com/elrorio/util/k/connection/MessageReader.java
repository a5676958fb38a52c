/*
 * Pull-style transport: read blocks for and returns the next message.
 */
package com.elrorio.util.k.connection;

public interface MessageReader<M> extends MessageTransport<M> {
    M read() throws Connection$ConnectionException;
}
