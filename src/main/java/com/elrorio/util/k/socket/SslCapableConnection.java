/*
 * Connection contract for SSL control: startSsl takes a factory and returns an SSLSocket,
 * setSslMode sets a flag, and getSocket exposes the socket. Both SSL methods may throw
 * IOException.
 */
package com.elrorio.util.k.socket;

import com.elrorio.util.k.connection.Connection;

import java.io.IOException;
import java.net.Socket;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Extension of <code>Connection</code> interface that enables SSL/TLS support.
 */
public interface SslCapableConnection extends Connection {

    SSLSocket startSsl(SSLSocketFactory sslFactory) throws IOException;

    void setSslMode(boolean sslMode) throws IOException;

    Socket getSocket();

}
