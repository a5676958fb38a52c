/*
 * Builds SSH ciphers on top of javax.crypto.Cipher from a table of named entries. Entries are kept
 * in insertion order, which encryptions() reports as the list of names; the two direction methods
 * look a name up, fetch an IV and key of the entry's lengths from the KeyFactory, and hand them to
 * the entry to initialise a Cipher. Lookup failures, key derivation IOExceptions and JCE setup
 * errors all surface as EncryptionFactory$OperationException.
 */
package com.elrorio.inet.ssh.protocol.v2.marshaling.algorithms;

import com.elrorio.util.Preconditions;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.Provider;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.crypto.Cipher;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Makes ciphers from javax.crypto.Cipher, by the entries set on it, in the order of preference
 * they were set in.
 */
public class JceEncryptionFactory implements EncryptionFactory {
    /**
     * Keyed by wire name; the LinkedHashMap keeps the order entries were first added in.
     */
    private final Map<String, Entry> entries = new LinkedHashMap<>();

    public JceEncryptionFactory(Entry... entries) {
        set(entries);
    }

    /**
     * Adds entries in the given order and returns this for chaining; a name already present gets
     * its entry replaced but keeps its original position.
     */
    public JceEncryptionFactory set(Entry... entries) {
        for (Entry entry : entries) {
            this.entries.put(entry.name, entry);
        }
        return this;
    }

    @Override
    public Encryption clientToServerEncryptionFor(String encryption, KeyFactory keyFactory, EncryptionFactory$Mode mode) throws EncryptionFactory$OperationException {
        Entry entry = entryFor(encryption);
        try {
            // The IV is block length bytes and the key key length bytes; an entry with block
            // length 16 and key length 32 asks for a 16-byte IV and a 32-byte key.
            return entry.encryptionFor(keyFactory.clientToServerIv(entry.blockLength), keyFactory.clientToServerKey(entry.keyLength), mode);
        } catch (IOException e) {
            throw new EncryptionFactory$OperationException(e);
        }
    }

    @Override
    public List<String> encryptions() {
        // Returns a copy, so callers can change the list without touching the table.
        return new ArrayList<>(entries.keySet());
    }

    @Override
    public Encryption serverToClientEncryptionFor(String encryption, KeyFactory keyFactory, EncryptionFactory$Mode mode) throws EncryptionFactory$OperationException {
        Entry entry = entryFor(encryption);
        try {
            return entry.encryptionFor(keyFactory.serverToClientIv(entry.blockLength), keyFactory.serverToClientKey(entry.keyLength), mode);
        } catch (IOException e) {
            throw new EncryptionFactory$OperationException(e);
        }
    }

    /**
     * An unknown name fails with the name itself as the exception's argument rather than returning
     * null.
     */
    private Entry entryFor(String encryption) throws EncryptionFactory$OperationException {
        Entry entry = entries.get(encryption);
        if (entry == null) {
            throw new EncryptionFactory$OperationException(encryption);
        }
        return entry;
    }

    /**
     * One cipher: its name on the wire, the JCE transformation, the provider, the block length
     * (also the IV length) and the key length.
     */
    public static class Entry {
        /**
         * Overrides encryptionFor to return Encryption.NULL, so its empty transformation is never
         * passed to Cipher.getInstance.
         */
        public static final Entry NONE = new Entry("none", "", null, 8, 1) {
            @Override
            public Encryption encryptionFor(byte[] iv, byte[] key, EncryptionFactory$Mode mode) {
                return Encryption.NULL;
            }
        };

        public final String name;
        public final String algorithm;
        // a provider name, a Provider, or null for the default
        public final Object provider;
        public final int blockLength;
        public final int keyLength;

        public Entry(String name, String algorithm, Object provider, int blockLength, int keyLength) {
            Preconditions.checkNotNull((Object) name);
            this.name = name;
            Preconditions.checkNotNull((Object) algorithm);
            this.algorithm = algorithm;
            this.provider = provider;
            this.blockLength = blockLength;
            this.keyLength = keyLength;
        }

        public static Entry entryFor(String name, String algorithm, String providerName, int blockLength, int keyLength) {
            return new Entry(name, algorithm, providerName, blockLength, keyLength);
        }

        public static Entry entryFor(String name, String algorithm, Provider provider, int blockLength, int keyLength) {
            return new Entry(name, algorithm, provider, blockLength, keyLength);
        }

        public Encryption encryptionFor(byte[] iv, byte[] key, EncryptionFactory$Mode mode) throws EncryptionFactory$OperationException {
            final Cipher cipher;
            try {
                // A String provider is looked up by name, a Provider object is used directly, and
                // anything else, including null, falls back to the default provider search.
                if (provider instanceof String) {
                    cipher = Cipher.getInstance(algorithm, (String) provider);
                } else if (provider instanceof Provider) {
                    cipher = Cipher.getInstance(algorithm, (Provider) provider);
                } else {
                    cipher = Cipher.getInstance(algorithm);
                }
                int cipherMode = mode == EncryptionFactory$Mode.ENCRYPTION ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE;
                // The key algorithm is the part before the first slash: "AES/CTR/NoPadding" gives
                // "AES", and a name without a slash is used whole.
                SecretKeySpec keySpec = new SecretKeySpec(key, algorithm.split("/")[0]);
                // Only transformations with a mode, written with a slash, are given an IV; a bare
                // algorithm name is initialised with the key alone.
                if (algorithm.contains("/")) {
                    cipher.init(cipherMode, keySpec, new IvParameterSpec(iv));
                } else {
                    cipher.init(cipherMode, keySpec);
                }
            } catch (GeneralSecurityException e) {
                throw new EncryptionFactory$OperationException(e);
            }
            return new Encryption() {
                @Override
                public void apply(byte[] data, int offset, int length, byte[] encryptedData, int encryptedOffset) throws Encryption$OperationException {
                    try {
                        // The same Cipher serves every call and update keeps its state between
                        // them, so the cipher stream continues from one packet to the next. Output
                        // that does not fit in encryptedData raises ShortBufferException, rethrown
                        // as Encryption$OperationException.
                        cipher.update(data, offset, length, encryptedData, encryptedOffset);
                    } catch (ShortBufferException e) {
                        throw new Encryption$OperationException(e);
                    }
                }

                @Override
                public int blockLength() {
                    return blockLength;
                }
            };
        }
    }
}
