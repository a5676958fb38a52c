package com.elrorio.util.h.codec;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Single bytes read from and written to streams; the end of the stream is an error.
 */
public final class ByteStreams {

    private ByteStreams() {
    }

    public static byte readByte(InputStream in) throws IOException {
        int value = in.read();
        if (value < 0) {
            throw new EOFException();
        }
        return (byte) value;
    }

    public static void writeByte(byte value, OutputStream out) throws IOException {
        out.write(value);
    }
}
