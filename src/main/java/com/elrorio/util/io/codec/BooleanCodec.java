/*
 * Writes a boolean as the byte 1 or 0 and reads any nonzero byte as true, so a byte of 2 reads
 * back as true.
 */
package com.elrorio.util.io.codec;

import com.elrorio.util.h.codec.ByteStreams;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Booleans as one byte: 0 is false, anything else true.
 */
public class BooleanCodec {
    private BooleanCodec() {
    }

    public static boolean readBoolean(InputStream src) throws IOException {
        // End of stream raises EOFException rather than yielding false.
        return ByteStreams.readByte(src) != 0;
    }

    public static void writeBoolean(boolean value, OutputStream dst) throws IOException {
        ByteStreams.writeByte(value ? 1 : 0, dst);
    }
}
