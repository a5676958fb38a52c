/*
 * Single-method factory for connections; connect reports failures as CodecException.
 */
package com.elrorio.util.k.connection;

public interface Connector<C extends Connection> {

    C connect() throws CodecException;

}
