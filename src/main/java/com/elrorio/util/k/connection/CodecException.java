/*
 * IOException for codec failures, with a wrap helper that turns any throwable into one.
 */
package com.elrorio.util.k.connection;

import java.io.IOException;

public class CodecException extends IOException {

    public CodecException() {
        super();
    }

    public CodecException(String message) {
        super(message);
    }

    public CodecException(String message, Throwable cause) {
        super(message, cause);
    }

    public CodecException(Throwable cause) {
        // A cause without a message, such as a bare NullPointerException, lends its toString,
        // which is its class name.
        super(cause.getMessage() != null ? cause.getMessage() : cause.toString(), cause);
    }

    public static CodecException wrap(Throwable throwable) {
        // A CodecException is returned unchanged, so repeated wrapping never nests.
        return Connection$ConnectionException.getMarker() != null && !(throwable instanceof CodecException) ? new CodecException(throwable) : (CodecException) throwable;
    }

}
