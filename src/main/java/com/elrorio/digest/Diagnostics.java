package com.elrorio.digest;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Provider;

/**
 * A digest of a named algorithm, taken from a given provider or, when none is
 * given, from the installed providers.
 */
public class Diagnostics extends Digest {
    private Diagnostics(MessageDigest messageDigest) {
        super(messageDigest);
    }

    public static Diagnostics getInstance(String algorithm, String provider) throws NoSuchAlgorithmException, NoSuchProviderException {
        return new Diagnostics(provider == null ? MessageDigest.getInstance(algorithm) : MessageDigest.getInstance(algorithm, provider));
    }

    public static Diagnostics getInstance(String algorithm, Provider provider) throws NoSuchAlgorithmException {
        return new Diagnostics(provider == null ? MessageDigest.getInstance(algorithm) : MessageDigest.getInstance(algorithm, provider));
    }
}
