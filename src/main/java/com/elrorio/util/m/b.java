/*
 * Checked exception for the matcher classes in this package; the factories d and h wrap any
 * failure from building a matcher in it.
 */
package com.elrorio.util.m;

public class b extends Exception {

    public b() {
    }

    public b(String message) {
        super(message);
    }

    public b(String message, Throwable cause) {
        super(message, cause);
    }

    public b(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }

    /**
     * Falls back to the cause's toString() when getMessage() is null, so a cause without a message
     * still gives this exception some text.
     */
    public b(Throwable cause) {
        super(cause.getMessage() != null ? cause.getMessage() : cause.toString(), cause);
    }
}
