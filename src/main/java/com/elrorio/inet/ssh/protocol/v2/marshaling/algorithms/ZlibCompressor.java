package com.elrorio.inet.ssh.protocol.v2.marshaling.algorithms;

import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.Deflater;

/**
 * The zlib compression of outgoing payloads: one deflate stream over the whole session, each
 * payload ended by a sync flush.
 */
public class ZlibCompressor implements Compression {
    private final Deflater deflater = new Deflater();
    private final byte[] buffer = new byte[4096];

    @Override
    public int apply(byte[] data, int offset, int length, OutputStream out) throws Compression$OperationException {
        deflater.setInput(data, offset, length);
        int total = 0;
        try {
            int count;
            do {
                count = deflater.deflate(buffer, 0, buffer.length, Deflater.SYNC_FLUSH);
                out.write(buffer, 0, count);
                total += count;
            } while (count == buffer.length);
        } catch (IOException e) {
            throw new Compression$OperationException(e);
        }
        return total;
    }
}
