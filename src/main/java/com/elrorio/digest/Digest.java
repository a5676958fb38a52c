package com.elrorio.digest;

import java.security.MessageDigest;

/**
 * A message digest: bytes are added with update and the hash is taken with
 * digest (or finish), which also resets it for the next use.
 */
public class Digest {
    private final MessageDigest messageDigest;

    protected Digest(MessageDigest messageDigest) {
        this.messageDigest = messageDigest;
    }

    /** Starts a new hash, dropping any bytes added so far. */
    public Digest start() {
        reset();
        return this;
    }

    public void reset() {
        messageDigest.reset();
    }

    public Digest update(byte[] data) {
        messageDigest.update(data);
        return this;
    }

    public Digest update(byte[] data, int offset, int length) {
        messageDigest.update(data, offset, length);
        return this;
    }

    public byte[] digest() {
        return messageDigest.digest();
    }

    public byte[] digest(byte[] data) {
        return messageDigest.digest(data);
    }

    public byte[] digest(byte[] data, int offset, int length) {
        return update(data, offset, length).digest();
    }

    public byte[] finish() {
        return digest();
    }

    public int getDigestLength() {
        return messageDigest.getDigestLength();
    }

    public String getAlgorithm() {
        return messageDigest.getAlgorithm();
    }

    @Override
    public String toString() {
        return getAlgorithm();
    }
}
