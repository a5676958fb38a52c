package com.elrorio.inet.ssh.protocol.v2.messages;

import java.security.PublicKey;
import java.security.interfaces.DSAPublicKey;
import java.security.interfaces.ECPublicKey;
import java.security.interfaces.RSAPublicKey;

/**
 * Public key types: the identifier a key and its signatures carry on the wire, and the JCA
 * algorithm behind it.
 */
public enum KeyType {
    DSA("ssh-dss", "DSA"),
    RSA("ssh-rsa", "RSA"),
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

    public static String identifierFor(PublicKey key) {
        if (key instanceof RSAPublicKey) {
            return RSA.identifier;
        }
        if (key instanceof DSAPublicKey) {
            return DSA.identifier;
        }
        if (key instanceof ECPublicKey) {
            return EC_PREFIX + NamedEllipticCurveDomainParameters.identifierFor(key);
        }
        throw new IllegalArgumentException(key.getAlgorithm());
    }
}
