/*
 * Checked exception declared by the CompressionFactory methods for failures while building a
 * Compression.
 */
package com.elrorio.inet.ssh.protocol.v2.marshaling.algorithms;

public class CompressionFactory$OperationException extends Exception {
    public CompressionFactory$OperationException() {
        super();
    }

    public CompressionFactory$OperationException(String message) {
        super(message);
    }

    public CompressionFactory$OperationException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Copies the cause's message, or its toString when the message is null; a null cause throws
     * NullPointerException.
     */
    public CompressionFactory$OperationException(Throwable cause) {
        super(null != cause.getMessage()? cause.getMessage(): cause.toString(), cause);
    }
}
