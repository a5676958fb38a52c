/*
 * Static connection helpers; the private constructor keeps the class from being instantiated.
 */
package com.elrorio.util.k.connection;

public class ConnectionUtils {

    private ConnectionUtils() {
    }

    public static void closeQuietly(Connection c) {
        // Returns without closing only when the marker is set and the connection is null or
        // already closed.
        if (Connection$ConnectionException.getMarker() != null && (c == null || c.closed())) {
            return;
        }
        c.close();
    }

}
