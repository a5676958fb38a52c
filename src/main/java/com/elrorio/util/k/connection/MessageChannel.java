/*
 * Push-style message transport: a subscribed listener receives messages and events.
 */
package com.elrorio.util.k.connection;

public interface MessageChannel<M> extends MessageTransport<M> {
    void subscribe(MessageListener<M> listener) throws Connection$ConnectionException;
}
