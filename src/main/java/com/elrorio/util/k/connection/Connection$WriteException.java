/*
 * Signals a failed write. MessageConnection.write wraps every exception from encoding or flushing
 * in it, even one that is already a ConnectionException.
 */
package com.elrorio.util.k.connection;

public class Connection$WriteException extends Connection$ConnectionException {

    public Connection$WriteException() {
        super();
    }

    public Connection$WriteException(String message) {
        super(message);
    }

    public Connection$WriteException(String message, Throwable cause) {
        super(message, cause);
    }

    public Connection$WriteException(Throwable cause) {
        super(cause.getMessage() != null ? cause.getMessage() : cause.toString(), cause);
    }

    private static final long serialVersionUID = -4356467152902486156L;

}
