package com.elrorio.inet.util;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/**
 * A connection made through a proxy to a destination host.
 */
public interface ProxyConnection {
    void connect(ProxySocketFactory psf, String host, int port, long timeout) throws Exception;

    InputStream getInputStream();

    OutputStream getOutputStream();

    Socket getSocket();

    void close();
}
