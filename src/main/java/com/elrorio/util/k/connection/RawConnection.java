/*
 * Blocking byte connection whose reads pull data; availableBytes backs
 * ConnectionInputStream.available.
 */
package com.elrorio.util.k.connection;

public interface RawConnection extends ByteConnection {

    int availableBytes() throws Connection$ConnectionException;
    int read() throws Connection$ConnectionException;
    int read(byte[] buffer, int offset, int length) throws Connection$ConnectionException;

}
