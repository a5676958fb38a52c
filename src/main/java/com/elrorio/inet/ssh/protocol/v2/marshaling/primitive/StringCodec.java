/*
 * Reads and writes the length-prefixed string type: Uint32Codec carries the length and
 * ByteArrayCodec moves exactly that many bytes. The text variants convert between those bytes and
 * Java strings with the named charset.
 */
package com.elrorio.inet.ssh.protocol.v2.marshaling.primitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StreamCorruptedException;
import java.nio.charset.StandardCharsets;

/**
 * The string wire type: a uint32 length, then that many bytes. Text is UTF-8 or US-ASCII.
 */
public class StringCodec {

    private StringCodec() {
    }

    public static byte[] readValue(InputStream input) throws IOException {
        int length = Uint32Codec.readValue(input);
        // a length of 2^31 or more is a broken stream, not a string
        if (length < 0) {
            throw new StreamCorruptedException(Integer.toUnsignedString(length));
        }
        // A stream that ends before the stated length raises EOFException from ByteArrayCodec.
        return ByteArrayCodec.readValue(length, input);
    }

    public static String readUtf8Value(InputStream input) throws IOException {
        return new String(readValue(input), StandardCharsets.UTF_8);
    }

    public static String readUsAsciiValue(InputStream input) throws IOException {
        // Bytes outside US-ASCII decode to the replacement character instead of failing.
        return new String(readValue(input), StandardCharsets.US_ASCII);
    }

    public static void writeValue(byte[] value, int offset, int length, OutputStream output) throws IOException {
        // The prefix is the slice length, not the array length: offset 1 and length 2 of {7, 8, 9}
        // write 00 00 00 02 08 09.
        Uint32Codec.writeValue(length, output);
        output.write(value, offset, length);
    }

    public static void writeValue(byte[] value, OutputStream output) throws IOException {
        writeValue(value, 0, value.length, output);
    }

    public static void writeUtf8Value(String value, OutputStream output) throws IOException {
        writeValue(value.getBytes(StandardCharsets.UTF_8), output);
    }

    public static void writeUsAsciiValue(String value, OutputStream output) throws IOException {
        // Characters outside US-ASCII are encoded as '?'.
        writeValue(value.getBytes(StandardCharsets.US_ASCII), output);
    }
}
