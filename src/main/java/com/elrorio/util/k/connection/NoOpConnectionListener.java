/*
 * Listener that ignores both events; it is shared through ConnectionListener.NO_OP.
 */
package com.elrorio.util.k.connection;

final class NoOpConnectionListener implements ConnectionListener {

    @Override
    public void onOpen(Connection c) {
    }

    @Override
    public void onClose(Connection c) {
    }

}
