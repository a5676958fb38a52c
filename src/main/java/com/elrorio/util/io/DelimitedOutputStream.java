/*
 * An output stream that writes a trailer byte sequence in place of each delimiter sequence written
 * to it. pending holds up to delimiter.length recent bytes, and write releases the oldest one only
 * when pending is full. Output therefore trails input by that many bytes until close writes what
 * remains. create nests three instances: data enters the CR LF stage first, then the lone CR
 * stage, then the LF stage, so every line ending reaches the target as the trailer.
 */
package com.elrorio.util.io;

import com.elrorio.util.Preconditions;

import java.io.IOException;
import java.io.OutputStream;

public class DelimitedOutputStream
  extends OutputStream {

    private static final String rangeMessage = decode("");
    private static final byte[] crlf = new byte[]{ 13, 10, };
    private static final byte[] lf = new byte[]{ 10 };
    private static final byte[] cr = new byte[]{ 13 };

    private final OutputStream target;
    private final byte[] delimiter;
    private final byte[] trailer;
    private final RingBuffer pending;

    public DelimitedOutputStream(OutputStream target,
                                 byte[] delimiter,
                                 byte[] trailer) {

        Preconditions.checkNotNull(target);
        this.target = target;

        // Rejects an empty delimiter; a null one already fails on the length access.
        Preconditions.checkGreaterThan(delimiter.length, 0L, rangeMessage);
        this.delimiter = delimiter;
        Preconditions.checkNotNull(trailer);
        this.trailer = trailer;

        this.pending = new RingBuffer(this.delimiter.length);
    }

    private static IOException passThrough(IOException t) {
        return t;
    }

    public static DelimitedOutputStream create(OutputStream target, byte[] trailer) {
        return new DelimitedOutputStream(
          new DelimitedOutputStream(
            new DelimitedOutputStream(
              target, lf, trailer), cr, lf), crlf, lf);
    }

    @Override
    public void close() throws IOException {
        try {
            // Held bytes reach the target only here, since flush does not drain pending. The
            // finally block closes the target even when writing them fails.
            while (!this.pending.isEmpty()) {
                try {
                    this.target.write(this.pending.read() & 0xff);
                } catch (IOException t) {
                    throw DelimitedOutputStream.passThrough(t);
                }
            }
        } finally {
            this.target.close();
        }
    }

    @Override
    public void flush() throws IOException {
        this.target.flush();
    }

    @Override
    public void write(int b) throws IOException {
        try {
            pending.write(b);
            // When this reports a whole delimiter, the held bytes are dropped and the trailer is
            // written in their place.
            boolean matchedWholeDelimiter = pending.writeAll(delimiter);
            if (matchedWholeDelimiter) {
                pending.clear();
                target.write(trailer);
                return;
            }
            // A pending buffer that is not yet full may still become a delimiter, so the byte
            // stays held.
            if (pending.isFull() == false) {
                return;
            }
            b = pending.read();
            target.write(b);
        } catch (IOException t) {
            throw DelimitedOutputStream.passThrough(t);
        }

    }
    
    // Decodes an obfuscated string constant.
    private static String decode(String s) {
        char c[] = s.toCharArray();
        int l = c.length;
        for (int i = 0; l > i; i++) {
            char xk;
            int xx = i % 7;
            switch (xx) {
                case 0: xk = 113; break;
                case 1: xk = 10; break;
                case 2: xk = 61; break;
                case 3: xk = 110; break;
                case 4: xk = 63; break;
                case 5: xk = 94; break;
                default: xk = 40; break;
            }
            int k = (int) (xk ^ 87);
            c[i] = (char) (c[i] ^ k);
        }
        return new String(c).intern();
    }
}
