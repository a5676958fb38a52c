/*
 * Runnable that calls shutdown() on the ConnectionLoop given at construction each time it runs.
 */
package com.elrorio.util.k.socket;

/**
 * Task that runs {@link ConnectionLoop#shutdown()}.
 */
class ShutdownTask implements Runnable {

    final ConnectionLoop connection;

    ShutdownTask(ConnectionLoop connection) {
        this.connection = connection;
    }

    @Override
    public void run() {
        connection.shutdown();
    }

}
