/*
 * Forwards the bytes written to it, and flush and close, to a ByteSource.
 */
package com.elrorio.util.io;

import com.elrorio.util.Preconditions;

import java.io.IOException;
import java.io.OutputStream;

public class SinkOutputStream
  extends OutputStream {

    private final ByteSource sink;

    /**
     * Created on the first single-byte write and reused for every later one.
     */
    private byte[] buffer;

    public SinkOutputStream(ByteSource sink) {
        Preconditions.checkNotNull(sink);
        this.sink = sink;
    }

    private static IOException passThrough(IOException t) {
        return t;
    }

    @Override
    public void close() {
        this.sink.close();
    }

    @Override
    public void flush() throws IOException {
        this.sink.flush();
    }

    @Override
    public void write(int b) throws IOException {
        if (this.buffer == null) {
            this.buffer = new byte[1];
        }

        this.buffer[0] = (byte)b;
        // OutputStream's one-argument write passes the whole one-byte array to the three-argument
        // write, so the sink receives it with offset 0 and length 1.
        this.write(this.buffer);
    }

    @Override
    public void write(byte[] buffer, int offset, int length) throws IOException {
        this.sink.write(buffer, offset, length);
    }
}
