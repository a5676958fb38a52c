/*
 * Thrown when a read times out. MessageConnection raises it for an InterruptedIOException, and
 * both polling loops report it through timedOut and then keep reading.
 */
package com.elrorio.util.k.connection;

public class Connection$ReadTimeoutException extends Connection$ConnectionException {

    public Connection$ReadTimeoutException() {
        super();
    }

    public Connection$ReadTimeoutException(String message) {
        super(message);
    }

    public Connection$ReadTimeoutException(String message, Throwable cause) {
        super(message, cause);
    }

    public Connection$ReadTimeoutException(Throwable cause) {
        super(cause.getMessage() != null ? cause.getMessage() : cause.toString(), cause);
    }

    private static final long serialVersionUID = 2205265655191868904L;

}
