package com.elrorio.inet.ftps;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

/**
 * Checks the certificate chain of an FTPS server beyond the trusted certificates.
 */
public interface FtpsCertificateVerifier {
    /** Throws if the chain the server presented is not accepted. */
    void verify(X509Certificate[] chain, String authType) throws CertificateException;
}
