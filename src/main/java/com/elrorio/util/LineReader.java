/*
 * Reads one line at a time as raw bytes from the wrapped stream, ending each line at a
 * configurable delimiter sequence (carriage return then line feed by default) or at end of stream,
 * and decodes it with a named charset or the platform charset. hasDelimiter() reports whether the
 * last line read ended with the delimiter, and once the end is reached every later call returns
 * null.
 */
package com.elrorio.util;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

public class LineReader extends FilterInputStream {

    private char[] delim;
    private boolean hasDelimiter;
    /**
     * Set once read() returns -1; after that, readLine calls return null without touching the
     * stream.
     */
    private boolean endOfStream;

    public LineReader(InputStream in) {
        super(in);
        delim = new char[]{'\r','\n'};
        hasDelimiter = false;
        endOfStream = false;
    }

    public LineReader(InputStream in, char[] delimiter) {
        this(in);

        this.delim = delimiter;
    }

    public boolean hasDelimiter() {
        return hasDelimiter;
    }

    public String readLine() throws IOException {
        return readLine(null);
    }

    public String readLine(String encoding) throws IOException {
        hasDelimiter = false;
        ByteBuffer buffer = new ByteBuffer();
        if (endOfStream) {
            return null;
        }
        int match = 0;
        while (!endOfStream) {
            int b = in.read();
            if (b == -1) {
                endOfStream = true;
                break;
            }
            buffer.append((byte) b);
            // Each byte value from 0 to 255 is compared with a delimiter char, so only delimiter
            // chars below 256 can ever match.
            if (b == delim[match]) {
                match++;
            } else {
                // restart the delimiter match at this byte
                match = 0;
                if (b == delim[0]) {
                    match++;
                }
            }
            if (match == delim.length) {
                hasDelimiter = true;
                break;
            }
        }
        int size;
        if (hasDelimiter) {
            // The delimiter bytes sit at the end of the buffer and are dropped: ab followed by CR
            // LF gives ab with hasDelimiter true, while ab then end of stream gives ab with
            // hasDelimiter false.
            size = buffer.length() - delim.length;
        } else {
            // End of stream with nothing read yields null rather than an empty line, whereas an
            // empty line ended by the delimiter yields an empty string.
            if (endOfStream && buffer.length() == 0) {
                return null;
            }
            size = buffer.length();
        }
        byte bytes[] = new byte[size];
        System.arraycopy(buffer.toByteArray(), 0, bytes, 0, bytes.length);
        if (encoding == null) {
            return new String(bytes, Charset.defaultCharset());
        }
        // An unknown or illegal encoding name makes Charset.forName throw.
        return new String(bytes, Charset.forName(encoding));
    }

}
