package com.elrorio.util.ssl;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

/**
 * Makes the SSL contexts of secured connections: the platform's default, or one that presents
 * the client keys of a key store.
 */
public final class SslContextFactory {

    private SslContextFactory() {
    }

    public static SSLContext defaultContext() throws GeneralSecurityException {
        return SSLContext.getDefault();
    }

    public static SSLContext contextFor(KeyStore keyStore, String password) throws GeneralSecurityException {
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keyStore, password.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(factory.getKeyManagers(), null, null);
        return context;
    }
}
