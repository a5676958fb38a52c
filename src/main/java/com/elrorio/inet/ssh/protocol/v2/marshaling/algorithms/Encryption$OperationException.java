/*
 * IOException subclass that Encryption.apply declares for failures while transforming data.
 */
package com.elrorio.inet.ssh.protocol.v2.marshaling.algorithms;

import java.io.IOException;

public class Encryption$OperationException extends IOException {
    public Encryption$OperationException() {
        super();
    }

    public Encryption$OperationException(String message) {
        super(message);
    }

    public Encryption$OperationException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Uses the cause's message, or its toString when the message is null; a null cause throws
     * NullPointerException.
     */
    public Encryption$OperationException(Throwable cause) {
        super(null != cause.getMessage()? cause.getMessage(): cause.toString(), cause);
    }
}
