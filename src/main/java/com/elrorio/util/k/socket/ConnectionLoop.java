package com.elrorio.util.k.socket;

/**
 * A loop that serves a connection until it is shut down.
 */
interface ConnectionLoop {
    void shutdown();
}
