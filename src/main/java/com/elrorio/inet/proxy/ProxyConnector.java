package com.elrorio.inet.proxy;

import com.elrorio.util.Preconditions;
import com.elrorio.util.net.TimedRoute;
import com.elrorio.util.net.TransportAddress;
import com.elrorio.util.k.connection.CodecException;
import com.elrorio.util.k.connection.Connector;
import com.elrorio.util.k.connection.RawConnection;
import com.elrorio.util.k.socket.PlainSocketConnection;
import com.elrorio.util.k.socket.SocketConnector;
import com.elrorio.util.k.socket.SocketOptions;

/**
 * A {@code Connector} implementation that connects to a remote application through
 * a configured proxy server.
 */
public class ProxyConnector implements Connector<RawConnection> {

    private final ProxyHandler proxy;
    private final SocketConnector connector;
    private final ProxySettings settings;
    private final TimedRoute route;

    /**
     * Creates a new instance.
     *
     * @param settings proxy server configuration
     * @param proxy    a proxy handler
     * @param route    a route to the target host
     * @param options  socket options
     */
    public ProxyConnector(ProxySettings settings, ProxyHandler proxy, TimedRoute route, SocketOptions options) {
        Preconditions.checkNotNull(settings);
        this.settings = settings;
        Preconditions.checkNotNull(proxy);
        this.proxy = proxy;
        Preconditions.checkNotNull(route);
        this.route = route;
        connector = new SocketConnector(
                new TimedRoute(
                        route.getSource(),
                        new TransportAddress(this.settings.getHost(), this.settings.getPort()),
                        route.getTimeout()
                ),
                options
        );
    }

    /**
     * Returns the target application's address.
     *
     * @return the target application's address
     */
    public TransportAddress getAddress() {
        return route.getTarget();
    }

    /**
     * Establishes a connection to the target application using a configured proxy
     * server.
     *
     * @return the {@link RawConnection} object that can be used for communication
     * with the target application
     * @throws CodecException if any error occurred while establishing the
     *                        connection
     */
    @Override
    public RawConnection connect() throws CodecException {
        PlainSocketConnection connection = (PlainSocketConnection) connector.connect();
        try {
            proxy.connect(connection, route.getTarget(), settings.getUser(), settings.getPassword());
            connection.setRemoteAddress(route.getTarget());
            return connection;
        } catch (Exception e) {
            connection.close();
            throw new CodecException(e);
        }
    }
}
