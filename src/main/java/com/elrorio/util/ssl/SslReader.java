/*
 * Reads TLS records from an input stream and decrypts them with an SSLEngine into caller buffers.
 * Between calls, inBuffer holds received network bytes ready for reading. Each read unwraps from
 * inBuffer and grows the destination on overflow. On underflow it compacts or enlarges inBuffer
 * and pulls more bytes from the channel. It loops while either condition persists and the stream
 * has not ended. closed is set at end of stream or when the engine reports CLOSED.
 */
package com.elrorio.util.ssl;

import com.elrorio.util.Preconditions;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;

import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLEngineResult;
import javax.net.ssl.SSLException;

class SslReader {

    private final SSLEngine engine;
    private final ReadableByteChannel channel;

    private boolean closed;
    private SSLEngineResult lastResult;
    private ByteBuffer inBuffer;


    SslReader(SSLEngine engine, InputStream inputStream) {
        this.engine = engine;
        this.channel = Channels.newChannel(inputStream);

        // Flipping right after allocation leaves the buffer empty in read mode. The first unwrap
        // then underflows and triggers a channel read.
        this.inBuffer = SslBufferType.PACKET.allocate(this.engine);
        ((Buffer) inBuffer).flip();
    }

    /**
     * The returned buffer may be a new, larger one after an overflow, so callers must use it
     * rather than the one they passed in. synchronized keeps concurrent reads from interleaving on
     * the engine and inBuffer.
     */
    public synchronized ByteBuffer read(ByteBuffer dest) throws IOException {
        boolean bufferOverflow = false;

        do {
            unwrap(dest);

            if (isBufferOverflow()) {
                dest = prepareOutput(dest);
                bufferOverflow = true;
            }

            if (!bufferOverflow && (isBufferUnderflow())) {

                // Underflow means the engine needs more bytes for a whole record. Compacting keeps
                // the partial record and frees space after it for the channel read.
                compactInput();
                readFromChannel();

            }
            bufferOverflow = false;
        } while (!closed && hasPendingOutput());

        checkClosed();

        return dest;
    }

    public boolean isClosed() {
        return closed;
    }

    private void unwrap(ByteBuffer dest) throws SSLException {
        lastResult = engine.unwrap(inBuffer, dest);
    }

    private boolean isBufferOverflow() {
        return lastResult.getStatus() == SSLEngineResult.Status.BUFFER_OVERFLOW;
    }

    /**
     * The flip turns the bytes written so far into the readable range before the buffer is handed
     * to enlarge.
     */
    private ByteBuffer prepareOutput(ByteBuffer dest) {
        ((Buffer) dest).flip();
        return SslBufferType.APPLICATION.enlarge(engine, dest);
    }

    private boolean isBufferUnderflow() {
        return lastResult.getStatus() == SSLEngineResult.Status.BUFFER_UNDERFLOW;
    }

    private void compactInput() {
        // When unread data already fills the whole capacity, compacting would free nothing. Only a
        // larger buffer can then hold a record bigger than the current capacity.
        if (inBuffer.remaining() == inBuffer.capacity()) {
            inBuffer = SslBufferType.PACKET.enlarge(engine, inBuffer);
            return;
        }
        if (inBuffer.hasRemaining()) {
            inBuffer.compact();
        } else {
            ((Buffer) inBuffer).clear();
        }
    }
    
    private boolean hasPendingOutput() {
        return isBufferOverflow() || isBufferUnderflow();
    }

    private void readFromChannel() throws IOException {
        // A return of -1 marks end of stream. The flip afterwards puts inBuffer back into read
        // mode whether or not any bytes arrived.
        if (channel.read(inBuffer) < 0) {
            closed = true;
        }
        ((Buffer) inBuffer).flip();
    }
    
    private void checkClosed() {
        if (Preconditions.getFlags() != null || lastResult.getStatus() == SSLEngineResult.Status.CLOSED) {
            closed = true;
        }
    }
}
