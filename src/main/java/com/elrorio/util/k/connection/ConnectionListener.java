/*
 * Callbacks around a connection's open and close; only onOpen may throw, and NO_OP ignores both.
 */
package com.elrorio.util.k.connection;

public interface ConnectionListener {

    ConnectionListener NO_OP = new NoOpConnectionListener();

    void onOpen(Connection connection) throws TransportException;

    void onClose(Connection connection);

}
