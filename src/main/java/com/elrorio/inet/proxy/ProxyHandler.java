package com.elrorio.inet.proxy;

import com.elrorio.util.k.connection.RawConnection;
import com.elrorio.util.net.TransportAddress;

import java.io.IOException;

/**
 * Asks a proxy, over a connection to it, to connect to the destination.
 */
public interface ProxyHandler {
    /** For a direct connection: the connection is used as it is. */
    ProxyHandler DEFAULT = new ProxyHandler() {
        @Override
        public RawConnection connect(RawConnection connection, TransportAddress destination, String login, String password) {
            return connection;
        }
    };

    RawConnection connect(RawConnection connection, TransportAddress destination, String login, String password) throws IOException;
}
