/*
 * Base contract for every connection: an attribute map, close without checked exceptions, a
 * closed-state query, creation time, and local and remote transport addresses.
 */
package com.elrorio.util.k.connection;

import com.elrorio.util.net.TransportAddress;

import java.util.Map;

/**
 * Abstraction over a data connection.
 */
public interface Connection extends AutoCloseable {

    Map<Object, Object> attributes();

    @Override
    void close();

    boolean closed();

    long creationTime();

    TransportAddress localAddress();

    TransportAddress remoteAddress();

}
