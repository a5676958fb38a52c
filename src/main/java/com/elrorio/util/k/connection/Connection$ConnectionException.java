/*
 * Base IOException for connection errors. It also holds the static marker string that every
 * channel class here checks before it applies its closed-flag guards.
 */
package com.elrorio.util.k.connection;

import java.io.IOException;

public class Connection$ConnectionException extends IOException {

    /**
     * Shared through getMarker and setMarker. The static block makes it non-null once this class
     * is initialised, unless setMarker later passes null.
     */
    private static String marker;

    static {
        if (getMarker() == null) {
            setMarker("");
        }
    }

    public Connection$ConnectionException() {
        super();
    }

    public Connection$ConnectionException(String message) {
        super(message);
    }

    public Connection$ConnectionException(String message, Throwable cause) {
        super(message, cause);
    }

    public Connection$ConnectionException(Throwable cause) {
        // Takes the cause's message, or its toString when that message is null.
        super(cause.getMessage() != null ? cause.getMessage() : cause.toString(), cause);
    }

    public static String getMarker() {
        return marker;
    }

    public static void setMarker(String aMarker) {
        marker = aMarker;
    }

    public static Connection$ConnectionException wrap(Throwable throwable) {
        // An existing ConnectionException or subclass is returned as is, so a ReadTimeoutException
        // keeps its type through wrap.
        return getMarker() != null && !(throwable instanceof Connection$ConnectionException) ? new Connection$ConnectionException(throwable) : (Connection$ConnectionException) throwable;
    }

    private static final long serialVersionUID = 4758387160856108206L;

}
