/*
 * An IOException subtype that carries another Throwable as its cause.
 */
package com.elrorio.util.io;

import java.io.IOException;

public class WrappedIOException
extends IOException {

    public WrappedIOException() {
    }

    public WrappedIOException(String message) {
        super(message);
    }

    public WrappedIOException(String message, Throwable cause) {
        super(message, cause);
    }

    public WrappedIOException(Throwable cause) {
        // A cause with no message lends its toString text instead; a null cause throws
        // NullPointerException on the getMessage call.
        super((cause.getMessage() != null) ? cause.getMessage() : cause.toString(), cause);
    }

    private static WrappedIOException passThrough(WrappedIOException t) {
        return t;
    }

    public static WrappedIOException wrap(Throwable t)
    throws WrappedIOException {
        // Always throws rather than returning: an existing WrappedIOException is rethrown as is
        // instead of being wrapped again.
        WrappedIOException ioException = (t instanceof WrappedIOException)
                ? ((WrappedIOException) t)
                : new WrappedIOException(t);
        throw ioException;
    }
}
