/*
 * A SocketFactory that passes each of its five createSocket overloads unchanged to a wrapped
 * SSLSocketFactory. By default that is the factory from the platform's default SSLContext. It adds
 * no behavior of its own, so the sockets it produces verify peers however the base factory does.
 */
package com.elrorio.util.ssl;

import javax.net.ssl.SSLContext;

import com.elrorio.util.Preconditions;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.SocketFactory;
import javax.net.ssl.SSLSocketFactory;

public class NullTrustSocketFactory extends SocketFactory {

    private final SSLSocketFactory base;

    /**
     * SSLContext.getDefault can throw NoSuchAlgorithmException, which is why this constructor
     * declares Exception.
     */
    public NullTrustSocketFactory() throws Exception {
        this(SSLContext.getDefault().getSocketFactory());
    }

    public NullTrustSocketFactory(SSLSocketFactory base) {
        Preconditions.checkNotNull(base);
        this.base = base;
    }

    @Override
    public Socket createSocket() throws IOException {
        // The socket returned here is not yet connected; the caller connects it later.
        return base.createSocket();
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return base.createSocket(host, port);
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return base.createSocket(host, port, localHost, localPort);
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return base.createSocket(host, port);
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return base.createSocket(address, port, localAddress, localPort);
    }

    /**
     * Static counterpart to SocketFactory.getDefault. Checked failures from building the default
     * context are rethrown as RuntimeException, so callers need no throws clause.
     */
    public static SocketFactory getDefault() {
        try {
            SSLSocketFactory base = SSLContext.getDefault().getSocketFactory();
            return new NullTrustSocketFactory(base);
        } catch ( Exception e ) {
            throw new RuntimeException(e);
        }
    }

}
