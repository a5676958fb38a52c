/*
 * Reads a small tag-length-value encoding from a stream. readByte yields an unsigned byte,
 * readLength decodes a short or long length form, and readBigInteger reads that many bytes as a
 * signed big-endian integer. Callers read the tag byte themselves before each value, as DSAFormat
 * does. Reading past the end raises EOFException from the underlying DataInputStream.
 */
package com.elrorio.inet.ssh.util.keyreader.openssh;

import com.elrorio.util.Preconditions;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;

public class DataReader {

    private static final String messages[];
    private final DataInputStream input;

    public DataReader(InputStream inputstream) {
        Preconditions.checkNotNull(inputstream);
        input = new DataInputStream(inputstream);
    }

    private static IOException rethrow(IOException ioexception) {
        return ioexception;
    }

    /**
     * For example, length 0x02 followed by 0x00 0x80 gives 128: the leading zero keeps the value
     * positive, while 0x80 alone would give -128.
     */
    public BigInteger readBigInteger()
            throws IOException {
        int i = readLength();
        try {
            // A negative length, or one too large to allocate, becomes an IOException carrying a
            // message from the table, so callers see an I/O error.
            byte data[] = new byte[i];
            input.readFully(data);
            BigInteger biginteger = new BigInteger(data);
            return biginteger;
        }
        catch(NegativeArraySizeException negativearraysizeexception) {
            throw new IOException(messages[0]);
        }
        catch(OutOfMemoryError outofmemoryerror) {
            throw new IOException(messages[1]);
        }
    }

    public int readByte()
            throws IOException {
        // Masking with 0xff maps the signed byte to 0..255, so byte -1 becomes 255.
        return input.readByte() & 0xff;
    }

    /**
     * In short form, a first byte below 0x80 is the length itself, so 0x30 gives 48.
     */
    public int readLength()
            throws IOException {
        Preconditions guard[] = Record.getGuardArray();
        int i = readByte();
        if(guard != null)
            return i & 0x80;
        // long form: the low seven bits give the number of length bytes that follow
        if((i & 0x80) != 0)
        {
            // For example, with 0x82 0x01 0x00, 0x82 % 128 = 2 bytes follow, and j becomes 0x01
            // and then 0x0100 = 256; a lone 0x80 gives length 0.
            i %= 128;
            int j;
            for(j = 0; i > 0; i--)
            {
                // The bytes build up big-endian; four following bytes whose first has its top bit
                // set give a negative int.
                j <<= 8;
                j |= readByte();
                if(guard != null)
                    break;
            }

            i = j;
        }
        return i;
    }

    static {
        // Builds the two messages for readBigInteger's failures: index 0 for a negative length and
        // index 1 for a failed allocation.
        String decoded[] = new String[2];
        char c = ' ';
        int i = -1;
        byte index = 0;
        do {
            int j = i + 1;
            String s = "";
            String s1 = s.substring(j, i = j + c);
            int k = 0;
            char chars[] = s1.toCharArray();
            int l = chars.length;
            do {
                if(l <= k)
                    break;
                char c1 = chars[k];
                switch(k % 7) {
                    case 0:
                        c1 ^= 0x33;
                        break;

                    case 1:
                        c1 ^= 0x3b;
                        break;

                    case 2:
                        c1 ^= 0x76;
                        break;

                    case 3:
                        c1 ^= 0x4b;
                        break;

                    case 4:
                        c1 ^= 0x7f;
                        break;

                    case 5:
                        c1 ^= 0x6a;
                        break;

                    default:
                        c1 ^= 0x1e;
                        break;
                }
                chars[k] = (char)(c1 ^ 0x30);
                k++;
            } while(true);
            s1 = new String(chars);
            decoded[index++] = s1.intern();
            if(i >= 65)
                break;
            c = ("".charAt(i));
        } while(true);
        messages = decoded;


    }
}
