package com.elrorio.inet.ssh.protocol.v2.marshaling.algorithms;

import com.elrorio.digest.Digest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Derives the keys of a session from the result of a key exchange: each key is
 * HASH(K || H || letter || session_id), extended by HASH(K || H || key so far) until it is long
 * enough, K being the shared secret (already encoded as an mpint) and H the exchange hash.
 */
public class KeyFactory {
    private final Digest hash;
    private final byte[] sharedSecret;
    private final byte[] exchangeHash;
    private final byte[] sessionId;

    public KeyFactory(Digest hash, byte[] sharedSecret, byte[] exchangeHash, byte[] sessionId) {
        this.hash = hash;
        this.sharedSecret = sharedSecret;
        this.exchangeHash = exchangeHash;
        this.sessionId = sessionId;
    }

    public byte[] clientToServerIv(int length) throws IOException {
        return keyFor('A', length);
    }

    public byte[] serverToClientIv(int length) throws IOException {
        return keyFor('B', length);
    }

    public byte[] clientToServerKey(int length) throws IOException {
        return keyFor('C', length);
    }

    public byte[] serverToClientKey(int length) throws IOException {
        return keyFor('D', length);
    }

    public byte[] clientToServerIntegrityKey(int length) throws IOException {
        return keyFor('E', length);
    }

    public byte[] serverToClientIntegrityKey(int length) throws IOException {
        return keyFor('F', length);
    }

    private byte[] keyFor(char letter, int length) throws IOException {
        ByteArrayOutputStream prefix = new ByteArrayOutputStream();
        prefix.write(this.sharedSecret);
        prefix.write(this.exchangeHash);

        ByteArrayOutputStream first = new ByteArrayOutputStream();
        first.write(prefix.toByteArray());
        first.write(letter);
        first.write(this.sessionId);
        ByteArrayOutputStream key = new ByteArrayOutputStream();
        key.write(digest(first.toByteArray()));
        while (key.size() < length) {
            ByteArrayOutputStream next = new ByteArrayOutputStream();
            next.write(prefix.toByteArray());
            next.write(key.toByteArray());
            key.write(digest(next.toByteArray()));
        }
        byte[] result = new byte[length];
        System.arraycopy(key.toByteArray(), 0, result, 0, length);
        return result;
    }

    private byte[] digest(byte[] data) {
        return this.hash.start().update(data, 0, data.length).finish();
    }
}
