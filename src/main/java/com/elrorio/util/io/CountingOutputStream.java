/*
 * Passes every write straight to a target stream while keeping a running total of bytes written.
 * It reports that total to a listener after each write and once more on close. The shorter
 * constructors default to closing the target and to ByteCountListener.NO_OP, and the constructor
 * rejects a null listener.
 */
package com.elrorio.util.io;

import com.elrorio.util.Preconditions;

import java.io.IOException;
import java.io.OutputStream;

public class CountingOutputStream
  extends OutputStream {

    private static final String[] strings;

    // Strings are stored packed, each one followed by the length of the next.
    static {
        String[] decoded = new String[3];
        String packed = "";
        int length = 27;
        int end = -1;
        int count = 0;
        while (true) {
            int start = end + 1;
            end = start + length;
            decoded[count++] = decode(packed.substring(start, end));
            if (end >= 52) {
                break;
            }
            length = packed.charAt(end);
        }
        strings = decoded;
    }

    private final OutputStream target;
    private final boolean closeUnderlying;
    private final ByteCountListener listener;
    /**
     * Counts bytes accepted by the target. It grows only after the target's write returns, so a
     * write that throws is not counted.
     */
    private long bytesWritten;

    public CountingOutputStream(OutputStream target) {
        this(target, true);
    }

    public CountingOutputStream(OutputStream target, boolean closeUnderlying) {
        this(target, closeUnderlying, ByteCountListener.NO_OP);
    }

    public CountingOutputStream(OutputStream outputStream,
                                boolean closeUnderlying,
                                ByteCountListener listener) {
        Preconditions.checkNotNull(outputStream);
        this.target = outputStream;
        this.closeUnderlying = closeUnderlying;
        Preconditions.checkNotNull(listener);
        this.listener = listener;

        this.bytesWritten = 0L;
    }

    private static IOException passThrough(IOException t) {
        return t;
    }

    public long getBytesWritten() {
        return this.bytesWritten;
    }

    @Override
    public void close() throws IOException {
        // The target is closed before the listener is told, so if that close throws, onClose is
        // skipped.
        if (this.closeUnderlying) {
            this.target.close();
        }

        this.listener.onClose(this, this.bytesWritten);
    }

    @Override
    public void flush() throws IOException {
        this.target.flush();
    }

    @Override
    public String toString() {
        // Joins the three strings entries with the target, the close flag and the byte count.
        return strings[0] + this.target + strings[1] + this.closeUnderlying + strings[2] + this.bytesWritten + "";
    }

    @Override
    public void write(int b) throws IOException {
        this.target.write(b);
        // Pre-increment hands the listener the total including this byte: after three bytes, the
        // fourth write reports 4.
        this.listener.onWrite(this, ++this.bytesWritten);
    }

    @Override
    public void write(byte[] buffer, int offset, int length) throws IOException {
        this.target.write(buffer, offset, length);
        // The compound assignment both updates the total and passes the new value; a 5-byte write
        // after 10 bytes reports 15.
        this.listener.onWrite(this, this.bytesWritten += length);
    }
    
    // Decodes an obfuscated string constant.
    private static String decode(String s) {
        char c[] = s.toCharArray();
        int l = c.length;
        for (int i = 0; l > i; i++) {
            char xk;
            int xx = i % 7;
            switch (xx) {
                case 0: xk = 33; break;
                case 1: xk = 104; break;
                case 2: xk = 15; break;
                case 3: xk = 95; break;
                case 4: xk = 101; break;
                case 5: xk = 109; break;
                default: xk = 57; break;
            }
            int k = (int) (xk ^ 8);
            c[i] = (char) (c[i] ^ k);
        }
        return new String(c).intern();
    }
}
