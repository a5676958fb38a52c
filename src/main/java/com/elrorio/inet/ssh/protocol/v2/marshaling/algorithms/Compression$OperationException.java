/*
 * IOException subclass for failures while compressing or decompressing; Compression.NULL uses the
 * cause-only constructor to wrap a failed write.
 */
package com.elrorio.inet.ssh.protocol.v2.marshaling.algorithms;

import java.io.IOException;

public class Compression$OperationException extends IOException {
    public Compression$OperationException() {
        super();
    }

    public Compression$OperationException(String message) {
        super(message);
    }

    public Compression$OperationException(String message, Throwable cause) {
        super(message, cause);
    }

    public Compression$OperationException(Throwable cause) {
        // Uses the cause's message, or its toString when the message is null; a null cause throws
        // NullPointerException here.
        super(null != cause.getMessage()? cause.getMessage(): cause.toString(), cause);
    }
}
