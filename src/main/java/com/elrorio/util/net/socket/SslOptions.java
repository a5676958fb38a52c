package com.elrorio.util.net.socket;

/**
 * Settings of the TLS handshake that SslConnectionProtector runs over an open connection; the
 * callers use only the defaults.
 */
public class SslOptions {

    public static final SslOptions DEFAULT = new SslOptions();
}
