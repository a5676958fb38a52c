/*
 * Connector that also reports its own transport address and closes without throwing checked
 * exceptions.
 */
package com.elrorio.util.k.connection;

import com.elrorio.util.net.TransportAddress;

public interface ConnectionAcceptor<C extends Connection> extends Connector<C>, AutoCloseable {

    TransportAddress getAddress();

    @Override
    void close();

}
