/*
 * Reads and writes a fixed-length run of raw bytes with no length on the wire, so the reader must
 * know the count beforehand.
 */
package com.elrorio.inet.ssh.protocol.v2.marshaling.primitive;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A fixed number of raw bytes with no length prefix (e.g. the key exchange cookie).
 */
public class ByteArrayCodec {

    private ByteArrayCodec() {
    }

    public static byte[] readValue(int length, InputStream input) throws IOException {
        byte[] value = new byte[length];
        int offset = 0;
        // read may return fewer bytes than asked, so the loop keeps filling until length bytes are
        // in. A length of 0 returns an empty array without reading, and a negative one throws
        // NegativeArraySizeException.
        while (offset < length) {
            int count = input.read(value, offset, length - offset);
            if (count < 0) {
                // The stream ending before length bytes arrive is an error, not a short result.
                throw new EOFException();
            }
            offset += count;
        }
        return value;
    }

    public static void writeValue(byte[] value, OutputStream output) throws IOException {
        output.write(value);
    }
}
