package com.elrorio.util.net.socket;

/**
 * Settings of the TLS handshake that SslConnectionProtector runs over an open connection.
 */
public class SslOptions {

    /** The handshake keeps the socket's own read timeout. */
    public static final SslOptions DEFAULT = new SslOptions(0);

    /** Read timeout during the handshake in milliseconds; 0 keeps the socket's own. */
    public final int handshakeTimeout;

    public SslOptions(int handshakeTimeout) {
        this.handshakeTimeout = handshakeTimeout;
    }
}
