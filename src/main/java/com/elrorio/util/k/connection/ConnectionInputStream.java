/*
 * Adapts a RawConnection to java.io.InputStream so a codec can pull bytes from it. Every call
 * passes straight through, so blocking and end-of-stream results are whatever the connection's own
 * read methods return.
 */
package com.elrorio.util.k.connection;

import com.elrorio.util.Preconditions;

import java.io.IOException;
import java.io.InputStream;

public class ConnectionInputStream extends InputStream {

    private final RawConnection connection;

    public ConnectionInputStream(RawConnection connection) {
        Preconditions.checkNotNull(connection);
        this.connection = connection;
    }

    @Override
    public int available() throws IOException {
        return connection.availableBytes();
    }

    @Override
    public int read() throws IOException {
        return connection.read();
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        return connection.read(buffer, offset, length);
    }

}
