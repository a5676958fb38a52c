/*
 * Reads length-prefixed fields from a byte stream, as laid out in SSH key blobs: each field is a
 * four-byte big-endian length followed by that many bytes, which readString turns into US-ASCII
 * text and readMpint into a signed BigInteger. Fields must be read in the order they were written,
 * since the stream is consumed sequentially and nothing is buffered between calls.
 */
package com.elrorio.inet.ssh.util.keyreader.putty;

import com.elrorio.util.Preconditions;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;

public class DataReader {

    private static final String[] strings;

    private final DataInputStream input;

    // Decodes the class's string table.
    static {
        String[] decoded = new String[2];
        char chunkLength = ' ';
        int end = -1;
        int index = 0;
        while (true) {
            int start = end + 1;
            end = chunkLength + start;
            char[] chars = ""
                    .substring(start, end).toCharArray();
            int length = chars.length;
            for (int pos = 0; length > pos; pos++) {
                char ch = chars[pos];
                int mod = pos % 7;
                int key = 4;
                if (mod != 0) {
                    if (mod != 1) {
                        if (mod != 2) {
                            key = mod != 3 ? mod != 4 ? mod != 5 ? 64 : 68 : 101 : 81;
                        }
                    } else {
                        key = 61;
                    }
                } else {
                    key = 22;
                }
                chars[pos] = (char) (ch ^ (0x47 ^ key));
            }
            String value = new String(chars).intern();
            int nextIndex = index + 1;
            decoded[index] = value;
            if (end >= 65) {
                strings = decoded;
                break;
            }
            chunkLength = ""
                    .charAt(end);
            index = nextIndex;
        }
    }

    public DataReader(InputStream input) {
        Preconditions.checkNotNull(input);
        this.input = new DataInputStream(input);
    }

    /**
     * The bytes are read as big-endian two's complement, so 00 00 00 02 00 FF yields 255 while 00
     * 00 00 01 FF yields -1; a zero length gives an empty array, which the BigInteger constructor
     * rejects with NumberFormatException.
     */
    public BigInteger readMpint() throws IOException {
        return new BigInteger(readStringAsByteArray());
    }

    public String readString() throws IOException {
        return new String(readStringAsByteArray(), StandardCharsets.US_ASCII);
    }

    public byte[] readStringAsByteArray() throws IOException {
        try {
            // A length with the top bit set reads as negative and fails the array allocation;
            // readFully throws EOFException if fewer bytes remain than the length says.
            int length = input.readInt();
            byte array[] = new byte[length];
            input.readFully(array);
            return array;
        } catch (NegativeArraySizeException exception) {
            throw new IOException(strings[0]);
        } catch (OutOfMemoryError e) {
            throw new IOException(strings[1]);
        }
    }
}
