package com.elrorio.inet.ssh.protocol.v2.messages;

import java.security.Key;
import java.security.interfaces.ECKey;

/**
 * The named curves an EC key may use: the curve identifier written in key blobs and the object
 * identifier the JCA knows the curve by.
 */
public enum NamedEllipticCurveDomainParameters {
    NISTP256("nistp256", "1.2.840.10045.3.1.7", 256),
    NISTP384("nistp384", "1.3.132.0.34", 384),
    NISTP521("nistp521", "1.3.132.0.35", 521);

    public final String identifier;
    public final String oid;
    public final int fieldSize;

    NamedEllipticCurveDomainParameters(String identifier, String oid, int fieldSize) {
        this.identifier = identifier;
        this.oid = oid;
        this.fieldSize = fieldSize;
    }

    public static String oidFor(String identifier) {
        for (NamedEllipticCurveDomainParameters curve : values()) {
            if (curve.identifier.equals(identifier)) {
                return curve.oid;
            }
        }
        // a curve without a nickname goes by its object identifier itself
        if (!identifier.isEmpty() && Character.isDigit(identifier.charAt(0))) {
            return identifier;
        }
        throw new IllegalArgumentException(identifier);
    }

    public static String identifierFor(Key key) {
        int fieldSize = ((ECKey) key).getParams().getCurve().getField().getFieldSize();
        for (NamedEllipticCurveDomainParameters curve : values()) {
            if (curve.fieldSize == fieldSize) {
                return curve.identifier;
            }
        }
        throw new IllegalArgumentException(String.valueOf(fieldSize));
    }
}
