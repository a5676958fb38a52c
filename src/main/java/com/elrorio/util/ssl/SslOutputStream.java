/*
 * An OutputStream view over SslEngineStreams. Each write is split into pieces no larger than an
 * application-sized buffer, and each piece is copied, flipped and passed to writeTo. A write fails
 * with an IOException if the SslWriter is closed before it starts, or closes while bytes are still
 * left. The two error messages are decoded once at class load.
 */
package com.elrorio.util.ssl;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;

class SslOutputStream extends OutputStream {

    private static final String[] messages;

    private final SslEngineStreams owner;
    private final ByteBuffer buffer;
    private final byte[] singleByte;

    static {
        // Each chunk is XORed with a mask chosen by position modulo 7 and combined with 0x7b. The
        // character after a chunk gives the next chunk's length, and decoding stops once the end
        // reaches 35.
        String[] decoded = new String[2];
        char chunkLength = '\u0011';
        int end = -1;
        int index = 0;
        while (true) {
            int start = end + 1;
            end = chunkLength + start;
            char[] chars = ""
                    .substring(start, end).toCharArray();
            int charCount = chars.length;
            for (int pos = 0; charCount > pos; pos++) {
                char ch = chars[pos];
                int slot = pos % 7;
                chars[pos] = (char) (ch ^ ((slot != 0
                        ? slot != 1 ? slot != 2 ? slot != 3 ? slot != 4 ? slot != 5 ? 119 : 41 : 80 : 50 : 123 : 25 : 36) ^ 0x7b));
            }
            String value = new String(chars).intern();
            int nextIndex = index + 1;
            decoded[index] = value;
            if (end >= 35) {
                messages = decoded;
                break;
            }
            chunkLength = "".charAt(end);
            index = nextIndex;
        }
    }

    SslOutputStream(SslEngineStreams owner) {
        this.owner = owner;
        buffer = SslBufferType.APPLICATION.allocate(SslEngineStreams.engineOf(owner));
        singleByte = new byte[1];
    }

    @Override
    public void write(int i) throws IOException {
        byte[] buf = singleByte;
        buf[0] = (byte) i;
        // OutputStream.write(byte[]) calls the three-argument write with offset 0 and length 1.
        write(buf);
    }

    @Override
    public void write(byte[] bytes, int offset, int length) throws IOException {
        ensureOpen();
        while ( length > 0 ) {
            copyToBuffer(bytes, offset, length);
            // Right after copyToBuffer, remaining equals the number of bytes copied, so length and
            // offset must be advanced before flushBuffer consumes the buffer. For example, 40000
            // bytes with a capacity of 16384 leaves 23616 bytes starting at offset 16384 after the
            // first pass.
            length-=buffer.remaining();
            offset += buffer.remaining();
            flushBuffer();
            // If the writer closes while bytes are still left, the write fails instead of looping
            // forever.
            checkWritable(length);
        }
    }

    private void ensureOpen() throws IOException {
        if ( SslEngineStreams.outboundOf(owner).isClosed() )
            throw new IOException(messages[1]);
    }

    private void copyToBuffer(byte[] src, int offset, int length) {
        ((Buffer) buffer).clear();
        // The piece is capped at the buffer's capacity so that put cannot overflow.
        length = Math.min(length, buffer.capacity());
        buffer.put(src, offset, length);
        ((Buffer) buffer).flip();
    }

    private void checkWritable(int rem) throws IOException {
        if ( SslEngineStreams.outboundOf(owner).isClosed() && rem > 0 ) {
            throw new IOException(messages[0]);
        }
    }

    private void flushBuffer() throws IOException {
        SslEngineStreams.writeTo(owner, buffer);
    }

    @Override
    public void close() throws IOException {
        // Only the engine's outbound side is closed here.
        SslEngineStreams.closeOutboundOf(owner);
    }

}
