/*
 * Holds an algorithm name with a public and a private KeySpec and turns them into a KeyPair
 * through a KeyFactory for that algorithm. All three values must be non-null when the object is
 * built, and no method changes them afterwards.
 */
package com.elrorio.inet.ssh.util.keyreader;

import com.elrorio.util.Preconditions;

import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;

public class KeyPairSpec {

    private KeySpec privateSpec;
    private KeySpec publicSpec;
    private String algorithm;

    public KeyPairSpec(String s, KeySpec publicKeySpec, KeySpec privateKeySpec) {
        privateSpec = null;
        publicSpec = null;
        Preconditions.checkNotNull(s);
        Preconditions.checkNotNull(publicKeySpec);
        Preconditions.checkNotNull(privateKeySpec);
        algorithm = s;
        publicSpec = publicKeySpec;
        privateSpec = privateKeySpec;
    }

    public String getAlgorithm() {
        return algorithm;
    }

    public KeySpec getPrivateSpec() {
        return privateSpec;
    }

    public KeySpec getPublicSpec() {
        return publicSpec;
    }

    public KeyPair toKeyPair()
            throws FormatException, NoSuchAlgorithmException, InvalidKeySpecException {
        // Throws NoSuchAlgorithmException when no provider supports the algorithm, and
        // InvalidKeySpecException when a spec does not fit it; DSA specs, for example, need the
        // algorithm "DSA".
        KeyFactory keyfactory = KeyFactory.getInstance(algorithm);
        PublicKey publickey = keyfactory.generatePublic(publicSpec);
        PrivateKey privatekey = keyfactory.generatePrivate(privateSpec);
        return new KeyPair(publickey, privatekey);
    }
}
