/*
 * Reads from a source stream but stops at a fixed byte budget, reporting end of input once the
 * Quota is used up even if the source has more. Both read methods check the budget before touching
 * the source and charge it afterwards, and available is capped the same way. Closing reaches the
 * source only when closeSource is set.
 */
package com.elrorio.util.io;

import com.elrorio.util.Preconditions;
import com.elrorio.util.Quota;

import java.io.IOException;
import java.io.InputStream;

public class LimitedInputStream
  extends InputStream {

    private static final String[] strings;

    // Strings are stored packed, each one followed by the length of the next.
    static {
        String[] decoded = new String[3];
        String packed = "";
        int length = 25;
        int end = -1;
        int count = 0;
        while (true) {
            int start = end + 1;
            end = start + length;
            decoded[count++] = decode(packed.substring(start, end));
            if (end >= 43) {
                break;
            }
            length = packed.charAt(end);
        }
        strings = decoded;
    }

    protected final InputStream source;
    protected final Quota budget;
    /**
     * Fixed at construction; when false, the caller keeps ownership of source and must close it.
     */
    protected final boolean closeSource;

    public LimitedInputStream(InputStream source, long amount, boolean closeSource) {
        Preconditions.checkNotNull(source);
        this.source = source;
        this.budget = new Quota(amount);
        this.closeSource = closeSource;
    }

    private static IOException passThrough(IOException t) {
        return t;
    }

    public long getRemaining() {
        return this.budget.remaining();
    }

    @Override
    public int available() throws IOException {
        return (int)Math.min(this.budget.remaining(), this.source.available());
    }

    @Override
    public void close() throws IOException {
        if (this.closeSource) {
            this.source.close();
        }
    }

    @Override
    public int read() throws IOException {
        // An exhausted budget reads as end of input without touching the source.
        if (this.budget.isExhausted()) {
            return -1;
        }
        int result = source.read();

        this.budget.consumeOne();
        return result;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        int result = -1;
        if (!this.budget.isExhausted()) {
            // The request is clipped to the remaining budget: with 5 bytes left and a length of
            // 100, at most 5 bytes are read.
            result = this.source.read(buffer, offset, (int)Math.min(this.budget.remaining(), length));
        }

        // Only bytes actually returned are charged; end of input from the source leaves the budget
        // unchanged.
        if (result != -1) {
            this.budget.consume(result);
        }

        return result;
    }

    @Override
    public String toString() {
        // Entries are joined in index order 0, 2, 1 around the source, the budget and the close
        // flag.
        return strings[0] + this.source + strings[2] + this.budget + strings[1] + this.closeSource + "";
    }
    
    // Decodes an obfuscated string constant.
    private static String decode(String s) {
        char c[] = s.toCharArray();
        int l = c.length;
        for (int i = 0; l > i; i++) {
            char xk;
            int xx = i % 7;
            switch (xx) {
                case 0: xk = 39; break;
                case 1: xk = 55; break;
                case 2: xk = 23; break;
                case 3: xk = 69; break;
                case 4: xk = 78; break;
                case 5: xk = 3; break;
                default: xk = 104; break;
            }
            int k = (int) (xk ^ 0x45);
            c[i] = (char) (c[i] ^ k);
        }
        return new String(c).intern();
    }
}
