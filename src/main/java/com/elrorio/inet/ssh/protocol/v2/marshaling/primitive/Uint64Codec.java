/*
 * Reads and writes 64-bit big-endian integers as two uint32 halves, high half first.
 */
package com.elrorio.inet.ssh.protocol.v2.marshaling.primitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The uint64 wire type: eight bytes, most significant first.
 */
public class Uint64Codec {

    private Uint64Codec() {
    }

    public static long readValue(InputStream input) throws IOException {
        long high = Uint32Codec.readLongValue(input);
        // Both halves come back unsigned. A low half such as 0x80000000 read as an int would
        // sign-extend and overwrite the high half in the OR.
        long low = Uint32Codec.readLongValue(input);
        return (high << 32) | low;
    }

    public static void writeValue(long value, OutputStream output) throws IOException {
        Uint32Codec.writeValue((int) (value >>> 32), output);
        Uint32Codec.writeValue((int) value, output);
    }
}
