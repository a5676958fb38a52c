package com.elrorio.util.k.connection;

/**
 * Connection that writes messages of type M.
 */
public interface WritableConnection<M> extends Connection {

    void write(M message) throws Connection$ConnectionException;

}
