package com.elrorio.util.k.connection;

/**
 * Connection that carries messages of type M.
 */
public interface MessageTransport<M> extends WritableConnection<M> {
}
