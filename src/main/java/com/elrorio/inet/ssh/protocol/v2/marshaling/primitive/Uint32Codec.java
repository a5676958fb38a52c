/*
 * Reads and writes 32-bit big-endian integers, kept in a Java int whose bits match the wire, while
 * readLongValue gives the unsigned value.
 */
package com.elrorio.inet.ssh.protocol.v2.marshaling.primitive;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The uint32 wire type: four bytes, most significant first.
 */
public class Uint32Codec {

    private Uint32Codec() {
    }

    public static int readValue(InputStream input) throws IOException {
        int b0 = input.read();
        int b1 = input.read();
        int b2 = input.read();
        int b3 = input.read();
        // Each read yields 0 to 255, or -1 at end of stream, so the OR is negative exactly when
        // any of the four reads hit the end.
        if ((b0 | b1 | b2 | b3) < 0) {
            throw new EOFException();
        }
        // The result is signed: ff ff ff fe gives -2, which readLongValue masks to 4294967294.
        return (b0 << 24) | (b1 << 16) | (b2 << 8) | b3;
    }

    public static long readLongValue(InputStream input) throws IOException {
        return readValue(input) & 0xffffffffL;
    }

    public static void writeValue(int value, OutputStream output) throws IOException {
        // write(int) keeps only the low 8 bits, so each shift selects one byte: 0x01020304 writes
        // 01 02 03 04.
        output.write(value >>> 24);
        output.write(value >>> 16);
        output.write(value >>> 8);
        output.write(value);
    }

    public static void writeValue(long value, OutputStream output) throws IOException {
        // Only the low 32 bits survive the cast.
        writeValue((int) value, output);
    }
}
