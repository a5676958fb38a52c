/*
 * Sends channel data in window-sized pieces and reacts to window adjustments and to the channel
 * closing.
 */
package com.elrorio.inet.ssh.protocol.v2.connection;

import com.elrorio.util.k.connection.Connection$ConnectionException;

public interface Channel$Writer {

    int write(byte[] data, int offset, int length, boolean stderr) throws Connection$ConnectionException;

    void adjustWindow(long bytesCount);

    void close();
}
