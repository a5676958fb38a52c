/*
 * A single stream transform: apply reads length bytes from data starting at offset, writes its
 * output to out and returns an int.
 */
package com.elrorio.inet.ssh.protocol.v2.marshaling.algorithms;

import java.io.IOException;
import java.io.OutputStream;

public interface Compression {

    /**
     * Pass-through: writes the bytes unchanged and returns length, wrapping any IOException from
     * out in Compression$OperationException.
     */
    Compression NULL = new Compression() {
        @Override public int apply(byte[] data, int offset, int length, OutputStream out) throws Compression$OperationException {
            try {
                out.write(data, offset, length);
                return length;
            } catch (IOException e) { throw new Compression$OperationException(e); }
        }
    };

    int apply(byte[] data, int offset, int length, OutputStream out) throws Compression$OperationException;

}
