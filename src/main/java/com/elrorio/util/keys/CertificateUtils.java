package com.elrorio.util.keys;

import org.bouncycastle.asn1.x509.Extension;

import com.elrorio.util.CollectionHelper;

import java.security.Key;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.security.interfaces.DSAKey;
import java.security.interfaces.ECKey;
import java.security.interfaces.RSAKey;

import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DEROctetString;

/**
 * Utility methods for working with X509 certificates.
 */
public class CertificateUtils {

    private CertificateUtils() {}

    /**
     * Get the 'key size' of a {@link Key}.
     * 
     * @param key the {@code Key} to get the key size for.
     * @return the size of the {@code Key}, or 0 if the 'key size' cannot be determined.
     */
    public static int getKeySize(Key key) {
        int size = 0;
        
        if (key instanceof RSAKey) {
            RSAKey rsaKey = (RSAKey) key;
            size = rsaKey.getModulus().bitLength();
        } else if (key instanceof DSAKey) {
            DSAKey dsaKey = (DSAKey) key;
            size = dsaKey.getParams().getP().bitLength();
        } else if (key instanceof ECKey) {
            ECKey ecKey = (ECKey) key;
            size = ecKey.getParams().getCurve().getField().getFieldSize();
        }

        return size;
    }

    /**
     * Is the given certificate "signed" by the issuer certificate?
     * A certificate compared with itself yields false.
     * 
     * @param issuerCertificate the certificate of the possible issuer.
     * @param certificate the certificate to test.
     * @return true if the given certificate verifies with the issuer's public key, otherwise false.
     * @throws Exception if the certificates cannot be compared.
     * 
     * @see java.security.cert.Certificate#verify(java.security.PublicKey)
     */
    public static boolean isIssuedBy(X509Certificate issuerCertificate, X509Certificate certificate) throws Exception {
        boolean result = issuerCertificate.getSubjectDN().equals(certificate.getIssuerDN());
        if (result && !issuerCertificate.equals(certificate)) {
            try {
                certificate.verify(issuerCertificate.getPublicKey());
                return true;
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }
    
    public static byte[] getExtensionOctets(X509Certificate certificate) {
        byte[] ext = certificate.getExtensionValue(Extension.subjectKeyIdentifier.getId());
        if (ext == null) {
            return new byte[0];
        }
        try {
            // the extension value is an octet string wrapping the encoded extension
            ext = ((ASN1OctetString) ASN1Primitive.fromByteArray(ext)).getOctets();
            return ((DEROctetString) ASN1Primitive.fromByteArray(ext)).getOctets();
        } catch (Exception e) {
            return new byte[0];
        }
    }

    /**
     * Convert an array of (generic) {@link Certificate Certificates} to an array of {@link X509Certificate}s.
     *
     * @param certificates the certificates to convert.
     * @return array of X.509 typed certificates
     */
    public static X509Certificate[] toX509Array(Certificate... certificates) {
        return CollectionHelper.listOf(certificates).toArray(new X509Certificate[0]);
    }

    /**
     * Test if a certificate is self signed or not.
     *
     * @param certificate the certificate to test for a self reference.
     * @return true if the certificate is self signed, otherwise false.
     */
    public static boolean isSelfSigned(X509Certificate certificate) {
        try {
            certificate.verify(certificate.getPublicKey());
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
