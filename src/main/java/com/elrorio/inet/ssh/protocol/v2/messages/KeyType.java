/*
 * Maps public key types to their SSH wire identifiers and JCA algorithm names. identifiers lists
 * the identifiers in declaration order. identifierFor picks the identifier of a JCA key by the
 * interface it implements, and asks NamedEllipticCurveDomainParameters for the curve name of EC
 * keys.
 */
package com.elrorio.inet.ssh.protocol.v2.messages;

import java.security.Key;
import java.security.interfaces.DSAKey;
import java.security.interfaces.ECKey;
import java.security.interfaces.RSAKey;

/**
 * Public key types: the identifier a key and its signatures carry on the wire, and the JCA
 * algorithm behind it.
 */
public enum KeyType {
    DSA("ssh-dss", "DSA"),
    RSA("ssh-rsa", "RSA"),
    /**
     * All three ECDSA types share the JCA algorithm "EC", so only the identifier tells the curves
     * apart.
     */
    ECDSA_SHA2_NISTP256("ecdsa-sha2-nistp256", "EC"),
    ECDSA_SHA2_NISTP384("ecdsa-sha2-nistp384", "EC"),
    ECDSA_SHA2_NISTP521("ecdsa-sha2-nistp521", "EC");

    private static final String EC_PREFIX = "ecdsa-sha2-";

    public final String identifier;
    public final String algorithm;

    KeyType(String identifier, String algorithm) {
        this.identifier = identifier;
        this.algorithm = algorithm;
    }

    public static String[] identifiers() {
        KeyType[] types = values();
        String[] identifiers = new String[types.length];
        for (int i = 0; i < types.length; i++) {
            identifiers[i] = types[i].identifier;
        }
        return identifiers;
    }

    // the identifier of a public or private key
    public static String identifierFor(Key key) {
        if (key instanceof RSAKey) {
            return RSA.identifier;
        }
        if (key instanceof DSAKey) {
            return DSA.identifier;
        }
        if (key instanceof ECKey) {
            // The curve is found by the key's field size, so 384 gives "ecdsa-sha2-nistp384"; a
            // size that enum lacks throws IllegalArgumentException there.
            return EC_PREFIX + NamedEllipticCurveDomainParameters.identifierFor(key);
        }
        // A key of any other interface is rejected, with its algorithm name as the message.
        throw new IllegalArgumentException(key.getAlgorithm());
    }
}
