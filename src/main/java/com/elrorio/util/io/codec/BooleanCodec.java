package com.elrorio.util.io.codec;

import com.elrorio.util.h.codec.ByteStreams;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A boolean as one byte: zero is false, anything else true; true is written as 1.
 */
public final class BooleanCodec {

    private BooleanCodec() {
    }

    public static boolean readValue(InputStream in) throws IOException {
        return ByteStreams.readByte(in) != 0;
    }

    public static void writeValue(boolean value, OutputStream out) throws IOException {
        ByteStreams.writeByte((byte) (value ? 1 : 0), out);
    }
}
