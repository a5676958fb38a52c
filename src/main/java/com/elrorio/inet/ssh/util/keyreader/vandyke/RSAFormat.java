/*
 * Restores VanDyke RSA key pairs by reading the record's key data as three mpints: public
 * exponent, modulus, private exponent.
 */
package com.elrorio.inet.ssh.util.keyreader.vandyke;

import com.elrorio.inet.ssh.util.keyreader.KeyPairSpec;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.spec.RSAPrivateKeySpec;
import java.security.spec.RSAPublicKeySpec;

/**
 * VanDyke RSA keys: the key data holds the public exponent, the modulus and the private
 * exponent as mpints.
 */
public class RSAFormat extends VanDykeFormat {
    private static final String ALGORITHM = "RSA";

    @Override
    protected String getAlgorithm() {
        return ALGORITHM;
    }

    @Override
    protected KeyPairSpec restoreKeyPair(Record record) throws IOException {
        DataReader reader = new DataReader(new ByteArrayInputStream(record.getKeyData()));
        // The reads must stay in the order e, n, d; swapping them yields a wrong key without any
        // error.
        BigInteger e = reader.readMpint();
        BigInteger n = reader.readMpint();
        BigInteger d = reader.readMpint();
        // The private spec holds only the modulus and the private exponent, with no CRT values.
        return new KeyPairSpec(ALGORITHM, new RSAPublicKeySpec(n, e), new RSAPrivateKeySpec(n, d));
    }
}
