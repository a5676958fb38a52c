/*
 * Upgrades each opened connection to TLS and downgrades it on close. onOpen asks the connection
 * for an SSLSocket built from the stored factory, configures it from the constructor arguments and
 * runs the handshake at once; onClose switches SSL mode off again. Both methods cast to
 * SslCapableConnection, so any other Connection type fails with ClassCastException.
 */
package com.elrorio.util.net.socket;

import com.elrorio.util.Preconditions;
import com.elrorio.util.k.connection.Connection;
import com.elrorio.util.k.connection.ConnectionListener;
import com.elrorio.util.k.connection.TransportException;
import com.elrorio.util.k.socket.SslCapableConnection;

import java.io.IOException;
import java.io.UncheckedIOException;

import javax.net.ssl.HandshakeCompletedListener;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Protects an open connection with TLS when it opens (onOpen) and goes back to the plain
 * socket when the protection ends (onClose).
 */
public class SslConnectionProtector implements ConnectionListener {

    private final SSLSocketFactory socketFactory;
    private final String[] protocols;
    private final String[] cipherSuites;
    private final SslOptions options;
    private final boolean clientMode;
    private final boolean needClientAuth;
    private final HandshakeCompletedListener handshakeListener;

    /** protocols and cipherSuites null: the factory's defaults. */
    public SslConnectionProtector(SSLSocketFactory socketFactory, String[] protocols, String[] cipherSuites,
                                  SslOptions options, boolean clientMode, boolean needClientAuth,
                                  HandshakeCompletedListener handshakeListener) {
        // The factory and options must be non-null; a null protocols, cipherSuites or
        // handshakeListener just leaves the socket's own settings or adds no listener.
        Preconditions.checkNotNull(socketFactory);
        this.socketFactory = socketFactory;
        this.protocols = protocols;
        this.cipherSuites = cipherSuites;
        Preconditions.checkNotNull(options);
        this.options = options;
        this.clientMode = clientMode;
        this.needClientAuth = needClientAuth;
        this.handshakeListener = handshakeListener;
    }

    @Override
    public void onOpen(Connection connection) throws TransportException {
        try {
            SSLSocket socket = ((SslCapableConnection) connection).startSsl(socketFactory);
            // Mode and enabled lists are set before startHandshake because the handshake
            // negotiates with them; SSLSocket rejects a client-mode change once handshaking has
            // begun.
            socket.setUseClientMode(clientMode);
            socket.setNeedClientAuth(needClientAuth);
            if (protocols != null) {
                socket.setEnabledProtocols(protocols);
            }
            if (cipherSuites != null) {
                socket.setEnabledCipherSuites(cipherSuites);
            }
            if (handshakeListener != null) {
                socket.addHandshakeCompletedListener(handshakeListener);
            }
            // Blocks until the handshake completes; a failed handshake surfaces as an IOException
            // and is rethrown as TransportException.
            socket.startHandshake();
        } catch (IOException e) {
            throw new TransportException(e);
        }
    }

    @Override
    public void onClose(Connection connection) {
        // onClose declares no checked exception, so an IOException from turning SSL mode off is
        // rethrown unchecked.
        try {
            ((SslCapableConnection) connection).setSslMode(false);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
