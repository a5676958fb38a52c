/*
 * IOException for transport failures, with a wrap helper like the package's other exceptions. The
 * cause constructor uses the cause's message, or its toString when that message is null.
 */
package com.elrorio.util.k.connection;

import java.io.IOException;

public class TransportException extends IOException {
    public TransportException() {
        super();
    }

    public TransportException(String message) {
        super(message);
    }

    public TransportException(String message, Throwable cause) {
        super(message, cause);
    }

    public TransportException(Throwable cause) {
        super(cause.getMessage() != null ? cause.getMessage() : cause.toString(), cause);
    }

    public static TransportException wrap(Throwable throwable) {
        // A TransportException passes through unchanged; any other throwable is wrapped once,
        // keeping it as the cause.
        return Connection$ConnectionException.getMarker() != null && !(throwable instanceof TransportException) ? new TransportException(throwable) : (TransportException) throwable;
    }
}
