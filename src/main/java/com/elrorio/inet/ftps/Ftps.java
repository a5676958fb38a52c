/*
 * Runs the Ftp API over TLS. The createClient override builds a commons-net FTPSClient from the
 * fields set beforehand: implicit or explicit mode, an optional client key manager, and a trust
 * manager that chains the set or platform trust with an optional extra verifier. After the base
 * login, login sends PBSZ 0 and then PROT with the stored protection level. The certificate
 * setters turn key store files, certificate files and PEM keys into the key and trust managers
 * that createClient reads, so they only affect a client created after they are called.
 */
package com.elrorio.inet.ftps;

import com.elrorio.inet.ftp.Ftp;
import com.elrorio.inet.ftp.FtpException;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;
import org.apache.commons.net.ftp.FTPSClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.Collection;
import javax.net.ssl.HandshakeCompletedEvent;
import javax.net.ssl.HandshakeCompletedListener;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * An FTP session over TLS: the whole {@link Ftp} API on a control connection secured either
 * from the start (implicit) or after AUTH TLS (explicit), with protected data connections.
 */
public class Ftps extends Ftp {
    /**
     * Same values as FtpsClient's constants, so one constant serves both classes'
     * setConnectionType.
     */
    public static final int AUTH_TLS = FtpsClient.AUTH_TLS;
    public static final int IMPLICIT_SSL = FtpsClient.IMPLICIT_SSL;

    /**
     * Read only in createClient, so a change applies to a client created afterwards.
     */
    private int connectionType = AUTH_TLS;
    /**
     * Sent by login, and kept by setProtectionLevel for a later login.
     */
    private char protectionLevel = 'P';
    /**
     * Null leaves FTPSClient's own key manager setting in place.
     */
    private KeyManager keyManager;
    /**
     * Null makes verifyingTrustManager fall back to the platform's trust store.
     */
    private X509TrustManager trustManager;
    /**
     * Read each time a server chain is checked, so unlike the trust manager a change also reaches
     * a client that already exists.
     */
    private FtpsCertificateVerifier certificateVerifier;
    private HandshakeCompletedListener handshakeCompletedListener;
    private boolean shutdownCCC;

    public Ftps(String host, String username, String password, int port) {
        super(host, username, password, port);
    }

    public void setConnectionType(int connectionType) {
        this.connectionType = connectionType;
    }

    @Override
    protected FTPClient createClient() {
        // The constructor flag selects implicit mode. The override calls the listener only once
        // the superclass connect step has returned and the control socket is then an SSLSocket;
        // the event is built here from that socket's session.
        FTPSClient client = new FTPSClient(connectionType == IMPLICIT_SSL) {
            @Override
            protected void _connectAction_() throws IOException {
                super._connectAction_();
                if (handshakeCompletedListener != null && _socket_ instanceof SSLSocket) {
                    SSLSocket socket = (SSLSocket) _socket_;
                    handshakeCompletedListener.handshakeCompleted(new HandshakeCompletedEvent(socket, socket.getSession()));
                }
            }
        };
        if (keyManager != null) {
            client.setKeyManager(keyManager);
        }
        // The trust manager is built at this point, so a later setServerCertificates does not
        // reach this client.
        client.setTrustManager(verifyingTrustManager());
        // Makes the server certificate match the host name being connected to.
        client.setEndpointCheckingEnabled(true);
        return client;
    }

    /** Logs in, then protects the data connections at the set level. */
    @Override
    public void login() throws FtpException {
        super.login();
        try {
            FTPSClient client = (FTPSClient) getClient();
            // PBSZ has to come before PROT. The value 0 is used because TLS does its own framing.
            client.execPBSZ(0);
            client.execPROT(String.valueOf(protectionLevel));
        } catch (IOException e) {
            throw FtpException.wrap(e);
        }
    }

    /** Sets the data channel protection: 'P' (private, TLS) or 'C' (clear). */
    public void setProtectionLevel(char level) throws FtpException {
        if (isConnected()) {
            try {
                ((FTPSClient) getClient()).execPROT(String.valueOf(level));
            } catch (IOException e) {
                throw FtpException.wrap(e);
            }
        }
        protectionLevel = level;
    }

    /**
     * Returns the final reply of the last command: read from the server when only its
     * preliminary reply has come yet.
     */
    public Response readResponse() throws FtpException {
        FTPClient client = getClient();
        try {
            // After a 1xx reply such as 150 for a transfer, one more reply (for example 226) is
            // read. Any other code returns the reply already stored, without reading.
            if (FTPReply.isPositivePreliminary(client.getReplyCode())) {
                client.getReply();
            }
        } catch (IOException e) {
            throw FtpException.wrap(e);
        }
        return new Response(client.getReplyCode(), client.getReplyString());
    }

    /** Returns the control connection to plain text (CCC); data connections keep their protection. */
    public void clearCommandChannel() throws FtpException {
        try {
            // execCCC returns the reply code; anything other than a 2xx reply becomes an
            // FtpException carrying the server's text.
            if (!FTPReply.isPositiveCompletion(((FTPSClient) getClient()).execCCC())) {
                throw new FtpException(getClient().getReplyString());
            }
        } catch (IOException e) {
            throw FtpException.wrap(e);
        }
    }

    public boolean getShutdownCCC() {
        return shutdownCCC;
    }

    public void setShutdownCCC(boolean shutdownCCC) {
        this.shutdownCCC = shutdownCCC;
    }

    public void setSslHandshakeCompletedListener(HandshakeCompletedListener listener) {
        this.handshakeCompletedListener = listener;
    }

    public void setFtpsCertificateVerifier(FtpsCertificateVerifier verifier) {
        this.certificateVerifier = verifier;
    }

    /** Uses the key and certificate of a key store file for the client's authentication. */
    public void setClientCertificates(String keyStoreFile, String password) throws FtpException {
        // The same password opens the key store file and its key entry.
        setClientCertificates(loadKeyStore(keyStoreFile, password), password);
    }

    /** Uses a certificate file and a PEM (PKCS#8, RSA or EC) private key file for the client's authentication. */
    public void setClientCertificates(String certificateFile, String keyFile, String password) throws FtpException {
        try {
            // The password does not decrypt this PEM file. It only protects the entry in the
            // in-memory key store and is then given to the key manager factory.
            String pem = new String(Files.readAllBytes(new File(keyFile).toPath()), "US-ASCII");
            // Removes the BEGIN and END marker lines. The MIME decoder ignores the line breaks
            // left in the Base64 body.
            byte[] der = Base64.getMimeDecoder().decode(pem.replaceAll("-----[^-]+-----", ""));
            PrivateKey key;
            try {
                key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(der));
            } catch (GeneralSecurityException notRsa) {
                key = KeyFactory.getInstance("EC").generatePrivate(new PKCS8EncodedKeySpec(der));
            }
            KeyStore keyStore = emptyKeyStore();
            char[] secret = password == null ? new char[0] : password.toCharArray();
            // The chain comes from the certificate file in file order and is stored under the
            // alias "client".
            keyStore.setKeyEntry("client", key, secret, readCertificates(certificateFile).toArray(new Certificate[0]));
            setClientCertificates(keyStore, password);
        } catch (IOException | GeneralSecurityException e) {
            throw new FtpException(e.getMessage(), e);
        }
    }

    public void setClientCertificates(KeyStore keyStore, String password) throws FtpException {
        try {
            KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            factory.init(keyStore, password == null ? new char[0] : password.toCharArray());
            // The first key manager the factory returns is kept for the next createClient.
            keyManager = factory.getKeyManagers()[0];
        } catch (GeneralSecurityException e) {
            throw new FtpException(e.getMessage(), e);
        }
    }

    /** Trusts the server certificates of a key store file. */
    public void setServerCertificates(String keyStoreFile, String password) throws FtpException {
        setServerCertificates(loadKeyStore(keyStoreFile, password));
    }

    /** Trusts the certificates of a certificate file together with those of a key store file. */
    public void setServerCertificates(String certificateFile, String keyStoreFile, String password) throws FtpException {
        // Certificates from the file are added to the loaded store in memory as server0, server1
        // and so on; the key store file itself is not changed.
        KeyStore keyStore = loadKeyStore(keyStoreFile, password);
        try {
            int index = 0;
            for (Certificate certificate : readCertificates(certificateFile)) {
                keyStore.setCertificateEntry("server" + index++, certificate);
            }
        } catch (IOException | GeneralSecurityException e) {
            throw new FtpException(e.getMessage(), e);
        }
        setServerCertificates(keyStore);
    }

    public void setServerCertificates(KeyStore keyStore) throws FtpException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init(keyStore);
            // If several X509 trust managers are returned, the last one wins. If there are none,
            // the previous trust manager stays.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    trustManager = (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new FtpException(e.getMessage(), e);
        }
    }

    /** The set trust manager (or the platform's), followed by the certificate verifier if one is set. */
    private X509TrustManager verifyingTrustManager() {
        final X509TrustManager trusted;
        try {
            if (trustManager != null) {
                trusted = trustManager;
            } else {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // Initialising with a null KeyStore makes the factory use the platform's default
                // trust store.
                factory.init((KeyStore) null);
                trusted = (X509TrustManager) factory.getTrustManagers()[0];
            }
        } catch (GeneralSecurityException e) {
            // Rethrown unchecked because createClient declares no checked exceptions.
            throw new IllegalStateException(e);
        }
        return new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                trusted.checkClientTrusted(chain, authType);
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                // The verifier runs only on a chain the trust manager accepted, and any exception
                // it throws fails the handshake.
                trusted.checkServerTrusted(chain, authType);
                if (certificateVerifier != null) {
                    certificateVerifier.verify(chain, authType);
                }
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return trusted.getAcceptedIssuers();
            }
        };
    }

    private static KeyStore loadKeyStore(String file, String password) throws FtpException {
        try {
            // The store type is detected from the file contents. A null password is passed on as
            // null.
            return KeyStore.getInstance(new File(file), password == null ? null : password.toCharArray());
        } catch (IOException | GeneralSecurityException e) {
            throw new FtpException(e.getMessage(), e);
        }
    }

    private static KeyStore emptyKeyStore() throws IOException, GeneralSecurityException {
        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        // load(null, null) initialises an empty store; entries cannot be set before a store is
        // loaded.
        keyStore.load(null, null);
        return keyStore;
    }

    private static Collection<? extends Certificate> readCertificates(String file) throws IOException, GeneralSecurityException {
        // Reads every certificate in the file, and the stream is closed even when parsing fails.
        try (InputStream in = new FileInputStream(file)) {
            return CertificateFactory.getInstance("X.509").generateCertificates(in);
        }
    }
}
