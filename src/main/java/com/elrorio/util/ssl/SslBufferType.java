package com.elrorio.util.ssl;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import javax.net.ssl.SSLEngine;

/**
 * Buffers sized for an SSL engine's network packets or application data.
 */
enum SslBufferType {
    PACKET,
    APPLICATION;

    private int sizeFor(SSLEngine engine) {
        return this == PACKET ? engine.getSession().getPacketBufferSize() : engine.getSession().getApplicationBufferSize();
    }

    ByteBuffer allocate(SSLEngine engine) {
        return ByteBuffer.allocate(sizeFor(engine));
    }

    /**
     * Returns a larger buffer holding the remaining bytes of the given one (which
     * is ready for reading), ready for more bytes to be put.
     */
    ByteBuffer enlarge(SSLEngine engine, ByteBuffer buffer) {
        ByteBuffer larger = ByteBuffer.allocate(Math.max(sizeFor(engine), buffer.capacity() * 2));
        larger.put(buffer);
        return larger;
    }
}
