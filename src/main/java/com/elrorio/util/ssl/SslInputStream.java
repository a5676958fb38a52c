/*
 * An InputStream view over SslEngineStreams. Bytes are served from an application buffer kept in
 * read mode, and the buffer is refilled through unwrapAll only after it has been fully drained.
 * Reads report end of stream once the SslReader is closed or a refill leaves nothing to read.
 */
package com.elrorio.util.ssl;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;

class SslInputStream extends InputStream {

    private ByteBuffer buffer;
    private final SslEngineStreams owner;
    private final byte[] singleByte;

    SslInputStream(SslEngineStreams owner) {
        this.owner = owner;
        buffer = SslBufferType.APPLICATION.allocate(SslEngineStreams.engineOf(owner));
        ((Buffer) buffer).flip();
        singleByte = new byte[1];
    }

    @Override
    public int read() throws IOException {
        while ( true ) {

            byte[] buf = singleByte;
            int c = read(buf, 0, buf.length);
            // A result of zero is retried, so read() blocks until it gets one byte or reaches end
            // of stream.
            if (c == 0){
                continue;
            }
            // Masking with 255 maps a signed byte to the range 0 to 255, which keeps -1 free to
            // mean end of stream.
            return c == -1 ? c : buf[0] & 255;
        }
    }

    @Override
    public int read(byte[] bytes, int offset, int length) throws IOException {
        if ( SslEngineStreams.inboundOf(owner).isClosed() ) {
            return -1;
        }
        fillBuffer();
        return readFromBuffer(bytes, offset, length);
    }

    private void fillBuffer() throws IOException {
        while ( true ) {
            if ( !buffer.hasRemaining() ) {
                ((Buffer) buffer).clear();
                // unwrapAll may return a different buffer, and that buffer replaces the field.
                buffer = SslEngineStreams.unwrapAll(owner, buffer);
            }

            return;
        }
    }

    private int readFromBuffer(byte[] dst, int offset, int length) {
        if ( !buffer.hasRemaining() )
            return -1;
        else
            length = Math.min(length, buffer.remaining());
        // At most the buffered amount is copied: a request for 100 bytes with 40 remaining returns
        // 40.
        buffer.get(dst, offset, length);
        return length;
    }

    private boolean isEndOfStream(int result) {
        return result == -1;
    }

    @Override
    public void close() throws IOException {
        SslEngineStreams.closeInboundOf(owner);
    }

    @Override
    public int available() throws IOException {
        // Only bytes that are already decrypted and buffered are counted.
        return buffer.remaining();
    }
}
