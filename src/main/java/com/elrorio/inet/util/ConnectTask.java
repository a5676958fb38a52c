package com.elrorio.inet.util;

import java.net.Socket;

/**
 * Opens a socket to a host and port, recording the socket or the connect error.
 */

final class ConnectTask implements Runnable
{
    final Socket[] sockets;
    final String host;
    final int port;
    final Exception[] errors;

    /**
     * Construct a ConnectTask
     * @param sockets arrays of open sockets
     * @param address address to connect
     * @param port port to connect
     * @param errors arrays of connect errors
     */
    ConnectTask(Socket[] sockets, String address, int port, Exception[] errors)
    {
        this.sockets = sockets;
        this.host = address;
        this.port = port;
        this.errors = errors;
    }

    /**
     * Open a socket and connect to remote host. Stores the connected socket, or null and the error.
     */
    @Override
    public void run()
    {
        String[] flags = PortRange.getSharedStrings();
        sockets[0] = null;

        try {
            sockets[0] = new Socket(host, port);
        } catch (Exception ex) {
            errors[0] = ex;
            if (flags != null && sockets[0] != null) {
                try {
                    sockets[0].close();
                } catch (Exception ignore) {
                }
            }
            sockets[0] = null;
        }
    }
}
