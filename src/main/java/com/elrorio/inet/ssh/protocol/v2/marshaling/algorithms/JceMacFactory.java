/*
 * Builds SSH MACs on top of javax.crypto.Mac from a table of named entries kept in insertion
 * order. Each direction method looks up the name, asks the KeyFactory for an integrity key of the
 * entry's key length, and lets the entry initialise a JCE Mac that prefixes the packet sequence
 * number and truncates the output. Unknown names, key derivation IOExceptions and JCE setup errors
 * are reported as EncryptionFactory$OperationException.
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
import javax.crypto.spec.SecretKeySpec;

/**
 * Makes MACs from javax.crypto.Mac, by the entries set on it, in the order of preference they
 * were set in.
 */
public class JceMacFactory implements MacFactory {
    private final Map<String, Entry> entries = new LinkedHashMap<>();

    public JceMacFactory(Entry... entries) {
        set(entries);
    }

    /**
     * A repeated name replaces the earlier entry but keeps its place in the order macs() reports.
     */
    public JceMacFactory set(Entry... entries) {
        for (Entry entry : entries) {
            this.entries.put(entry.name, entry);
        }
        return this;
    }

    @Override
    public Mac clientToServerMacFor(String mac, KeyFactory keyFactory) throws EncryptionFactory$OperationException {
        Entry entry = entryFor(mac);
        try {
            return entry.macFor(keyFactory.clientToServerIntegrityKey(entry.keyLength));
        } catch (IOException e) {
            throw new EncryptionFactory$OperationException(e);
        }
    }

    @Override
    public Mac serverToClientMacFor(String mac, KeyFactory keyFactory) throws EncryptionFactory$OperationException {
        Entry entry = entryFor(mac);
        try {
            return entry.macFor(keyFactory.serverToClientIntegrityKey(entry.keyLength));
        } catch (IOException e) {
            throw new EncryptionFactory$OperationException(e);
        }
    }

    @Override
    public List<String> macs() {
        return new ArrayList<>(entries.keySet());
    }

    private Entry entryFor(String mac) throws EncryptionFactory$OperationException {
        // An unknown name throws with the name as the exception's argument instead of returning
        // null.
        Entry entry = entries.get(mac);
        if (entry == null) {
            throw new EncryptionFactory$OperationException(mac);
        }
        return entry;
    }

    /**
     * One MAC: its name on the wire, the JCE algorithm, the key length and the length of the MAC
     * sent (shorter than the algorithm's output for the truncated variants).
     */
    public static class Entry {
        /**
         * Has no JCE algorithm, so macFor is overridden to return Mac.NULL and never reaches
         * javax.crypto.Mac.getInstance.
         */
        public static final Entry NONE = new Entry("none", null, null, 0, 0) {
            @Override
            public Mac macFor(byte[] key) {
                return Mac.NULL;
            }
        };

        public final String name;
        public final String algorithm;
        // a provider name, a Provider, or null for the default
        public final Object provider;
        public final int keyLength;
        public final int macLength;

        public Entry(String name, String algorithm, Object provider, int keyLength, int macLength) {
            Preconditions.checkNotNull((Object) name);
            this.name = name;
            this.algorithm = algorithm;
            this.provider = provider;
            this.keyLength = keyLength;
            this.macLength = macLength;
        }

        public Mac macFor(byte[] key) throws EncryptionFactory$OperationException {
            final javax.crypto.Mac mac;
            try {
                if (provider instanceof String) {
                    mac = javax.crypto.Mac.getInstance(algorithm, (String) provider);
                } else if (provider instanceof Provider) {
                    mac = javax.crypto.Mac.getInstance(algorithm, (Provider) provider);
                } else {
                    mac = javax.crypto.Mac.getInstance(algorithm);
                }
                // The key spec takes the MAC algorithm name itself as its key algorithm.
                mac.init(new SecretKeySpec(key, algorithm));
            } catch (GeneralSecurityException e) {
                throw new EncryptionFactory$OperationException(e);
            }
            return new Mac() {
                @Override
                public int length() {
                    return macLength;
                }

                @Override
                public byte[] compute(int sequenceNumber, byte[] data, int offset, int length) {
                    // The sequence number goes in first as four big-endian bytes; 258, for
                    // example, is fed as 00 00 01 02.
                    mac.update((byte) (sequenceNumber >>> 24));
                    mac.update((byte) (sequenceNumber >>> 16));
                    mac.update((byte) (sequenceNumber >>> 8));
                    mac.update((byte) sequenceNumber);
                    mac.update(data, offset, length);
                    // doFinal also resets the Mac, so the next call starts from a clean state with
                    // the same key.
                    byte[] full = mac.doFinal();
                    byte[] result = new byte[macLength];
                    // Keeps the first macLength bytes: a 20-byte output with macLength 12 yields
                    // its first 12. macLength must not exceed the algorithm's output length, or
                    // arraycopy throws.
                    System.arraycopy(full, 0, result, 0, macLength);
                    return result;
                }
            };
        }
    }
}
