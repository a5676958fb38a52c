/*
 * Receives connections from an AddressedChannel, and its failures.
 */
package com.elrorio.util.k.connection;

public interface ChannelListener<C extends Connection> {
    void received(AddressedChannel<C> channel, C connection);
    void failed(AddressedChannel<C> channel, Throwable throwable);
}
