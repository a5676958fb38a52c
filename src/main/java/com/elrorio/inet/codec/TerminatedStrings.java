/*
 * Reads and writes strings as charset-encoded bytes followed by a single zero byte.
 */
package com.elrorio.inet.codec;

import com.elrorio.util.IoUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

public class TerminatedStrings {

    private TerminatedStrings()
    {
    }

    /**
     * A single zero byte ends a string on the wire, and readString scans for it.
     */
    private static final byte[] terminator = new byte[] {0};

    public static String readString(Charset charset, InputStream in)
        throws IOException
    {
        return new String(
            IoUtils.readBytesUntil(in, terminator, false),
            charset
        );
    }

    public static void writeString(String string, Charset charset, OutputStream out)
            throws IOException
    {
        out.write(string.getBytes(charset));
        // Strings must not encode to bytes that contain zero, because readString stops at the
        // first zero byte.
        out.write(0);
    }
}
