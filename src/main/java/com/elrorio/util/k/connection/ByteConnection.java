/*
 * Byte-level output contract: write one byte or a slice of an array, plus a separate flush;
 * failures surface as Connection$ConnectionException.
 */
package com.elrorio.util.k.connection;

/**
 * Connection that writes raw bytes.
 */
public interface ByteConnection extends Connection {

    void flush() throws Connection$ConnectionException;

    void write(byte b) throws Connection$ConnectionException;

    void write(byte[] buffer, int offset, int length) throws Connection$ConnectionException;

}
