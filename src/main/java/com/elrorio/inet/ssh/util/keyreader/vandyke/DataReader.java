/*
 * Reads SSH-style wire fields from a stream: big-endian uint32 values, byte strings prefixed with
 * a uint32 length, and mpints built from such strings.
 */
package com.elrorio.inet.ssh.util.keyreader.vandyke;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;

/**
 * Reads the fields of a VanDyke key blob: uint32 values, length-prefixed strings and mpints.
 */
public class DataReader {
    private final DataInputStream input;

    public DataReader(InputStream input) {
        this.input = new DataInputStream(input);
    }

    public int readInt() throws IOException {
        return input.readInt();
    }

    public BigInteger readMpint() throws IOException {
        // The bytes are big-endian two's complement, so a leading 0x00 keeps the value positive;
        // an empty string makes BigInteger throw NumberFormatException.
        return new BigInteger(readStringAsByteArray());
    }

    public String readString() throws IOException {
        return new String(readStringAsByteArray(), StandardCharsets.US_ASCII);
    }

    public byte[] readStringAsByteArray() throws IOException {
        int length = input.readInt();
        if (length < 0) {
            // A length of 2^31 or more reads as negative and is rejected with its unsigned value.
            throw new IOException(Integer.toUnsignedString(length));
        }
        byte[] data = new byte[length];
        input.readFully(data);
        return data;
    }
}
