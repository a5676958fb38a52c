package com.elrorio.util.io;

import java.io.IOException;

/**
 * A pipe end that bytes are read from and written to.
 */
public interface ByteSource {
    int read(byte[] buffer, int offset, int length) throws IOException;

    void write(byte[] buffer, int offset, int length) throws IOException;

    void flush() throws IOException;

    void close();
}
