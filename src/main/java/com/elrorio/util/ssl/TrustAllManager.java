/*
 * An X509TrustManager that sends every check to the platform's default X509 trust manager. That
 * manager is obtained once per instance from the default TrustManagerFactory, initialized with the
 * default key store. Certificates pass or fail exactly as the platform decides. A failure is
 * reported as an unchecked IllegalArgumentException wrapping the CertificateException.
 */
package com.elrorio.util.ssl;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class TrustAllManager implements X509TrustManager {

    /**
     * This is resolved at construction, so a missing algorithm or trust manager makes creating the
     * object fail with IllegalStateException.
     */
    private final X509TrustManager platform = platformTrustManager();

    @Override
    public void checkClientTrusted(X509Certificate[] x509Certificates, String s) {
        try {
            platform.checkClientTrusted(x509Certificates, s);
        } catch ( CertificateException e ) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public void checkServerTrusted(X509Certificate[] x509Certificates, String s) {
        try {
            platform.checkServerTrusted(x509Certificates, s);
        } catch ( CertificateException e ) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return platform.getAcceptedIssuers();
    }

    private static X509TrustManager platformTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trust store.
            factory.init((KeyStore) null);
            // The first X509TrustManager found is used. If there is none, the
            // IllegalStateException below is thrown.
            for ( TrustManager manager : factory.getTrustManagers() ) {
                if ( manager instanceof X509TrustManager ) {
                    return (X509TrustManager) manager;
                }
            }
        } catch ( GeneralSecurityException e ) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("No X509TrustManager available");
    }

}
