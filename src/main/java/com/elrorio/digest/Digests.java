package com.elrorio.digest;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests: the kind used for key derivation, generated names and file checksums.
 */
public class Digests extends Digest {
    private static final String MD5 = "MD5";

    private Digests(MessageDigest messageDigest) {
        super(messageDigest);
    }

    public static Digests create() {
        try {
            return new Digests(MessageDigest.getInstance(MD5));
        } catch (NoSuchAlgorithmException e) {
            // every Java runtime has MD5
            throw new IllegalStateException(e);
        }
    }

    public static Digests md5() {
        return create();
    }

    public static Digests defaultDigest() {
        return create();
    }
}
