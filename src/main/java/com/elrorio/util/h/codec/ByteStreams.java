package com.elrorio.util.h.codec;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Single bytes on streams.
 */
public class ByteStreams {
    private ByteStreams() {
    }

    /** Reads one byte; the end of the stream is an error here. */
    public static byte readByte(InputStream src) throws IOException {
        int b = src.read();
        if (b == -1) {
            throw new EOFException();
        }
        return (byte) b;
    }

    public static void writeByte(int b, OutputStream dst) throws IOException {
        dst.write(b);
    }
}
