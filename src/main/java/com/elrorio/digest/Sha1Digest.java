/*
 * Makes SHA-1 Digest objects; each create call wraps a new MessageDigest, so instances share no
 * state.
 */
package com.elrorio.digest;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Makes SHA-1 digests.
 */
public final class Sha1Digest {
    private static final String SHA1 = "SHA-1";

    private Sha1Digest() {
    }

    public static Digest create() {
        try {
            // Calls Digest's protected constructor, which is reachable because both classes are in
            // the same package.
            return new Digest(MessageDigest.getInstance(SHA1));
        } catch (NoSuchAlgorithmException e) {
            // every Java runtime has SHA-1
            throw new IllegalStateException(e);
        }
    }
}
