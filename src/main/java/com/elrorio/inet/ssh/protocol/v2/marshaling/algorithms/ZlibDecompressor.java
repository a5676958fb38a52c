/*
 * Inflates incoming payloads with one Inflater kept for the whole session, so each call continues
 * the stream that earlier calls started, and payloads must be fed in the order they were
 * compressed.
 */
package com.elrorio.inet.ssh.protocol.v2.marshaling.algorithms;

import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * The zlib decompression of incoming payloads: one inflate stream over the whole session.
 */
public class ZlibDecompressor implements Compression {
    private final Inflater inflater = new Inflater();
    private final byte[] buffer = new byte[4096];

    @Override
    public int apply(byte[] data, int offset, int length, OutputStream out) throws Compression$OperationException {
        inflater.setInput(data, offset, length);
        int total = 0;
        try {
            int count;
            // inflate returns 0 once it needs more input, so a payload expanding past the
            // 4096-byte buffer takes several rounds, and total adds up every chunk written.
            while ((count = inflater.inflate(buffer)) > 0) {
                out.write(buffer, 0, count);
                total += count;
            }
        } catch (DataFormatException | IOException e) {
            // Corrupt input (DataFormatException) and failed writes both reach the caller as
            // Compression$OperationException.
            throw new Compression$OperationException(e);
        }
        return total;
    }
}
