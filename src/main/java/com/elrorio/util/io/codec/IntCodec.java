/*
 * Reads and writes ints as four big-endian bytes.
 */
package com.elrorio.util.io.codec;

import com.elrorio.util.IoUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 32-bit integers in network byte order.
 */
public class IntCodec {
    private IntCodec() {
    }

    public static int readInt(InputStream src) throws IOException {
        byte[] data = IoUtils.readFully(new byte[4], src);
        // Masking with 0xFF stops sign extension: bytes 00 00 01 FF give 511, not -1.
        return (data[0] & 0xFF) << 24 | (data[1] & 0xFF) << 16 | (data[2] & 0xFF) << 8 | data[3] & 0xFF;
    }

    public static void writeInt(int value, OutputStream dst) throws IOException {
        // Unsigned shifts then narrowing keep one byte each; 511 is written as 00 00 01 FF.
        dst.write(new byte[]{(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value});
    }
}
