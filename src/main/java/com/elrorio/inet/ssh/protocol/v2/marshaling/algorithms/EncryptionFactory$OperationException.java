/*
 * Checked exception declared by the EncryptionFactory methods for failures while building an
 * Encryption.
 */
package com.elrorio.inet.ssh.protocol.v2.marshaling.algorithms;

public class EncryptionFactory$OperationException extends Exception {
    public EncryptionFactory$OperationException() {
        super();
    }

    public EncryptionFactory$OperationException(String message) {
        super(message);
    }

    public EncryptionFactory$OperationException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Uses the cause's message, or its toString when the message is null; a null cause throws
     * NullPointerException.
     */
    public EncryptionFactory$OperationException(Throwable cause) {
        super(null != cause.getMessage()? cause.getMessage(): cause.toString(), cause);
    }
}
