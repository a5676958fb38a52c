/*
 * Reads and writes byte streams framed by delimiters: CRLF-ended lines, space-ended tokens, or
 * terminators the caller supplies. Writers emit the payload and then the delimiter. Readers pull
 * single bytes into a growing buffer until the buffered bytes end with a suffix, the stream ends,
 * or 65536 bytes have collected, then return a copy without the suffix. The text variants wrap
 * these with a Charset and pass a null result straight through. Suffix matching runs only while
 * MessageType.getStrings() is non-null, which MessageType's static initializer arranges.
 */
package com.elrorio.inet.framing;

import com.elrorio.util.ArrayUtils;
import com.elrorio.util.io.ByteArrayBuffer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

public class DelimitedStreams {

    /**
     * Cap on bytes gathered by one read; hitting it returns what was buffered as if terminated, so
     * a longer line is split across successive calls.
     */
    private static final int maxLength = 65536;
    private static final byte[] crlf = {13, 10};
    /**
     * A single space ends a token, so two adjacent spaces produce an empty token between them.
     */
    private static final byte[] space = {32};

    private DelimitedStreams() {
    }

    public static String readLineText(Charset charset, InputStream in)
            throws IOException {
        byte[] line = readLine(in);
        // A null line means the stream ended before any byte arrived.
        return line != null ? new String(line, charset) : null;
    }

    public static void writeCrlf(OutputStream out) throws IOException {
        out.write(crlf);
    }

    public static void writeText(String text, Charset charset, OutputStream out)
            throws IOException {
        writeTextWithDelimiter(text, charset, crlf, out);
    }

    public static void writeTextWithDelimiter(String text, Charset charset, byte[] delimiter,
                                              OutputStream out) throws IOException {
        writeTerminated(text.getBytes(charset), delimiter, out);
    }

    public static void writeLine(byte[] data, OutputStream out) throws IOException {
        writeTerminated(data, crlf, out);
    }

    public static void writeTerminated(byte[] data, byte[] delimiter, OutputStream out)
            throws IOException {
        out.write(data);
        out.write(delimiter);
    }

    public static byte[] readLine(InputStream in) throws IOException {
        return readUntil(crlf, in);
    }

    public static byte[] readUntil(byte[] suffix, InputStream in)
            throws IOException {
        ByteArrayBuffer buf = new ByteArrayBuffer();
        String[] strings = MessageType.getStrings();
        boolean found = false;
        int b;

        // Reading one byte at a time means nothing past the suffix is consumed, leaving the stream
        // at the start of the next field or the message body.
        while ((b = in.read()) != -1) {
            buf.write(b);
            // Rechecked after every byte, so a match ends the loop as soon as the suffix's last
            // byte lands: for "OK" plus CR LF, the count is 4 when it matches.
            boolean matched = ArrayUtils.endsWithAt(buf.getData(), suffix, buf.getCount());

            if (strings != null) {
                if (matched) {
                    found = true;
                    break;
                }
                if (buf.getCount() >= maxLength) {
                    break;
                }
            }

        }

        int len = b;

        if (strings != null) {
            // Returning null here separates end of stream from an empty line; a bare CR LF still
            // gives count 2 and a zero-length array.
            if (b == -1 && buf.getCount() == 0) {
                return null;
            }

            if (found) {
                // The suffix is dropped from the result: "OK" plus CR LF gives 4 - 2 = 2 bytes.
                len = buf.getCount() - suffix.length;
            } else {
                // At end of stream or at the cap, every buffered byte is kept, including any
                // partial suffix.
                len = buf.getCount();
            }
        }

        return ArrayUtils.copyInto(buf.getData(), 0, new byte[len]);
    }

    /**
     * Suffixes are tried in array order after each byte and the first match wins: with {"\n",
     * "\r\n"} and input "A\r\n", "\n" matches first and "A\r" is returned.
     */
    public static byte[] readUntilAny(byte[][] suffixes, InputStream in)
            throws IOException {
        ByteArrayBuffer buf = new ByteArrayBuffer();
        String[] strings = MessageType.getStrings();
        byte[] suffix = null;
        int b;

        scan:
        while ((b = in.read()) != -1) {
            buf.write(b);

            if (strings != null) {
                for (byte[] currentSuffix : suffixes) {
                    if (ArrayUtils.endsWithAt(buf.getData(), currentSuffix, buf.getCount())) {
                        suffix = currentSuffix;
                        break scan;
                    }
                }
            }

            // Unlike readUntil, the cap is checked here regardless of getStrings().
            if (buf.getCount() >= maxLength) {
                break;
            }

        }

        if (strings != null) {
            if (b == -1 && buf.getCount() == 0) {
                return null;
            }
        } else if (b == 0) {
            return null;
        }

        int len;

        // Only the suffix that actually matched is stripped, so the length removed varies per
        // call.
        if (suffix != null) {
            len = buf.getCount() - suffix.length;
        } else {
            len = buf.getCount();
        }

        return ArrayUtils.copyInto(buf.getData(), 0, new byte[len]);
    }

    public static String readTokenText(Charset charset, InputStream in)
            throws IOException {
        byte[] line = readToken(in);
        return line != null ? new String(line, charset) : null;
    }

    public static byte[] readToken(InputStream in) throws IOException {
        return readUntil(space, in);
    }
}
