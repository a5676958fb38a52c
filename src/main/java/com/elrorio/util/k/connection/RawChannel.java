/*
 * Byte connection that pushes incoming data to a subscribed RawChannelListener.
 */
package com.elrorio.util.k.connection;

public interface RawChannel extends ByteConnection {
    void subscribe(RawChannelListener rawChannelListener) throws Connection$ConnectionException;
}
