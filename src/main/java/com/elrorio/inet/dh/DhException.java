/*
 * IOException subtype for key-exchange failures, with a helper that rethrows a throwable as one.
 */
package com.elrorio.inet.dh;

import java.io.IOException;

@SuppressWarnings("UnusedDeclaration")
public class DhException extends IOException {

    private static final long serialVersionUID = -3430195160853821261L;

    public DhException() {
    }

    public DhException(String string) {
        super(string);
    }

    public DhException(String message, Throwable cause) {
        super(message, cause);
    }

    public DhException(Throwable cause) {
        // Falls back to cause.toString() when the cause has no message, so the new exception
        // always carries non-null text.
        super(cause.getMessage() != null ? cause.getMessage() : cause.toString(), cause);
    }

    /**
     * Never returns normally; the return type lets callers write throw DhException.wrap(e). An
     * existing DhException is rethrown as is rather than nested.
     */
    public static DhException wrap(Throwable t) throws DhException {
        if (DhKeyPair.getState() != null) {
            if (!(t instanceof DhException)) {
                t = new DhException(t);
            }
        }
        throw ((DhException) t);
    }
}
