/*
 * Adapts a RawConnection to OutputStream so a codec can push bytes into it. Writes and flush go
 * straight to the connection. write(int) keeps only the low eight bits, so 0x1FF is sent as byte
 * 0xFF.
 */
package com.elrorio.util.k.connection;

import com.elrorio.util.Preconditions;

import java.io.IOException;
import java.io.OutputStream;

public class ConnectionOutputStream extends OutputStream {

    private final RawConnection connection;

    public ConnectionOutputStream(RawConnection connection) {
        Preconditions.checkNotNull(connection);
        this.connection = connection;
    }

    @Override
    public void flush() throws IOException {
        connection.flush();
    }

    @Override
    public void write(int b) throws IOException {
        connection.write((byte) b);
    }

    @Override
    public void write(byte[] buffer, int offset, int length) throws IOException {
        connection.write(buffer, offset, length);
    }

}
