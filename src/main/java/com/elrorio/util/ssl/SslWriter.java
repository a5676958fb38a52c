/*
 * Encrypts application data with an SSLEngine and writes the resulting TLS bytes to an output
 * stream. Each write clears outBuffer and wraps the source into it, enlarging and retrying on
 * overflow, then sends what the buffer holds to the channel. closed is set when the engine reports
 * CLOSED.
 */
package com.elrorio.util.ssl;

import com.elrorio.util.Preconditions;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.WritableByteChannel;

import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLEngineResult;
import javax.net.ssl.SSLException;

class SslWriter {

    private final SSLEngine engine;
    private final WritableByteChannel channel;

    private boolean closed;
    private SSLEngineResult lastResult;
    private ByteBuffer outBuffer;


    SslWriter(SSLEngine engine, OutputStream outputStream) {
        this.engine = engine;
        this.channel = Channels.newChannel(outputStream);

        this.outBuffer = SslBufferType.PACKET.allocate(this.engine);
    }

    /**
     * synchronized keeps concurrent writes from interleaving on the engine and outBuffer.
     */
    public synchronized void write(ByteBuffer textBuffer) throws IOException {
        wrapAll(textBuffer);
        flushBuffer();
    }

    private void flushBuffer() throws IOException {

        // Skips the channel call when the wrap produced no bytes.
        if (outBuffer.hasRemaining()) {
            channel.write(outBuffer);
        }
    }

    public boolean isClosed() {
        return closed;
    }

    /**
     * Clearing first drops any bytes left from the previous write. The loop stops at the first
     * wrap whose status is not BUFFER_OVERFLOW.
     */
    private void wrapAll(ByteBuffer source) throws SSLException {
        ((Buffer) outBuffer).clear();

        do {
            wrap(source);

            if (isBufferOverflow()) {
                expandBuffer();
            }
        } while (!hasPendingOutput());

        checkClosed();
    }

    private void wrap(ByteBuffer source) throws SSLException {
        // The flip after each wrap makes the bytes just produced readable for flushBuffer.
        lastResult = engine.wrap(source, outBuffer);
        ((Buffer) outBuffer).flip();
    }

    private boolean isBufferOverflow() {
        return lastResult.getStatus() == SSLEngineResult.Status.BUFFER_OVERFLOW;
    }

    private void expandBuffer() {
        outBuffer = SslBufferType.PACKET.enlarge(engine, outBuffer);
    }

    private boolean hasPendingOutput() {
        return !isBufferOverflow();
    }

    private void checkClosed() {
        if (Preconditions.getFlags() != null || lastResult.getStatus() == SSLEngineResult.Status.CLOSED) {
            closed = true;
        }
    }

}
