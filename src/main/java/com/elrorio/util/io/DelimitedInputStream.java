/*
 * An input stream that replaces each occurrence of a delimiter byte sequence in its source with a
 * trailer byte sequence. read takes from pending first. When a source byte equals the delimiter's
 * first byte, matchDelimiter reads ahead and refills pending with either the trailer or the bytes
 * it consumed. create stacks three instances so that CR LF pairs and lone CRs become LF first, and
 * every LF then becomes the given trailer.
 */
package com.elrorio.util.io;

import com.elrorio.util.Preconditions;

import java.io.IOException;
import java.io.InputStream;

public class DelimitedInputStream
  extends InputStream {
    
    private static final String rangeMessage = decode("");
    private static final byte[] crlf = new byte[]{ 13, 10 };
    private static final byte[] lf = new byte[]{ 10 };
    private static final byte[] cr = new byte[]{ 13 };

    private final InputStream source;
    private final byte[] delimiter;
    private final byte[] trailer;
    /**
     * Bytes queued ahead of the source, refilled only by matchDelimiter.
     */
    private final BytesInputStream pending;
    /**
     * Scratch space for the bytes read while testing for a delimiter, sized to the delimiter's
     * length.
     */
    private final ByteArrayBuffer buffer;

    public DelimitedInputStream(InputStream source, byte[] delimiter, byte[] trailer) {
        Preconditions.checkNotNull(source);
        this.source = source;

        // Rejects an empty delimiter; a null one already fails on the length access with a
        // NullPointerException.
        Preconditions.checkGreaterThan(delimiter.length, 0L, rangeMessage);
        this.delimiter = delimiter;

        Preconditions.checkNotNull(trailer);
        this.trailer = trailer;

        this.pending = new BytesInputStream(new byte[0]);
        this.buffer = new ByteArrayBuffer(this.delimiter.length);
    }

    private static IOException passThrough(IOException t) {
        return t;
    }

    public static DelimitedInputStream create(InputStream source, byte[] trailer) {
        return new DelimitedInputStream(
          new DelimitedInputStream(
            new DelimitedInputStream(source, crlf, lf), cr, lf), lf, trailer);
    }

    // Reads the rest of a possible delimiter and queues either the trailer or the bytes read.
    private void matchDelimiter(int b) throws IOException {
        buffer.reset();
        buffer.write(b);
        // Stops at the first mismatch or at end of input. With delimiter 13, 10, the input 13, 65
        // queues 13 and 65 unchanged, and a 13 at end of input queues just 13.
        for (int ii = 1; ii < delimiter.length && (b = source.read()) != -1; ++ii) {
            buffer.write(b);
            if (b != delimiter[ii]) {
                pending.reset(buffer.getData(), 0, buffer.getCount());
                return;
            }
        }
        // b is not -1 only when the loop ran to the full delimiter length, so every byte matched
        // and the trailer replaces them. This includes a one-byte delimiter, where the loop never
        // runs.
        if (b != -1) {
            pending.reset(trailer, 0, trailer.length);
            return;
        }
        pending.reset(buffer.getData(), 0, buffer.getCount());
    }

    @Override
    public void close() throws IOException {
        source.close();
    }

    @Override
    public int read() throws IOException {
        int result = this.pending.read();
        if (result != -1) {
            return result;
        }
        result = this.source.read();

        if (result != -1 && result == this.delimiter[0]) {
            this.matchDelimiter(result);
            result = this.pending.read();
        }

        return result;
    }

    // Decodes an obfuscated string constant.
    private static String decode(String s) {
        char c[] = s.toCharArray();
        int l = c.length;
        for (int i = 0; l > i; i++) {
            char xk;
            int xx = i % 7;
            switch (xx) {
                case 0: xk = 32; break;
                case 1: xk = 31; break;
                case 2: xk = 99; break;
                case 3: xk = 74; break;
                case 4: xk = 47; break;
                case 5: xk = 89; break;
                default: xk = 65; break;
            }
            int k = (int) (xk ^ 0x12);
            c[i] = (char) (c[i] ^ k);
        }
        return new String(c).intern();
    }
}
