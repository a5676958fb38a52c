package com.elrorio.util.io.codec;

import com.elrorio.util.IoUtils;
import com.elrorio.util.h.codec.ByteStreams;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

/**
 * Strings of up to 255 bytes, each led by its length in one byte.
 */
public class StringCodec {
    private StringCodec() {
    }

    public static String readString(Charset charset, InputStream src) throws IOException {
        int length = ByteStreams.readByte(src) & 0xFF;
        return new String(IoUtils.readFully(new byte[length], src), charset);
    }
}
