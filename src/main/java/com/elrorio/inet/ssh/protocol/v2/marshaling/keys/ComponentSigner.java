/*
 * Dispatches signing and signature checks to one of several Signers, chosen by the key's algorithm
 * name. Entries live in a HashMap keyed by the name upper-cased with Locale.ENGLISH. The
 * constructor just calls set, and set can be called again later to add or replace entries in the
 * same map. sign and assertSignatureValid upper-case the key's getAlgorithm() value, look the
 * entry up through findEntry and pass the call unchanged to that entry's signer.
 */
package com.elrorio.inet.ssh.protocol.v2.marshaling.keys;

import com.elrorio.inet.ssh.protocol.v2.messages.Signature;

import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ComponentSigner implements Signer {

    private static final String[] messages;
    private final Map<String, ComponentSigner$Entry> entriesByAlgorithm = new HashMap<String, ComponentSigner$Entry>();

    public ComponentSigner(ComponentSigner$Entry... entries) {
        set(entries);
    }

    /**
     * Upper-cases the name again, so "rsa" and "RSA" both find the "RSA" entry. When no entry is
     * found and getSharedNames() returns null, it throws IllegalArgumentException with messages[0]
     * followed by the name.
     */
    private ComponentSigner$Entry findEntry(String algorithm) {
        String[] sharedNames = PublicKeyCodec$Entry.getSharedNames();
        // Locale.ENGLISH keeps the key independent of the default locale, in which upper-casing
        // letters such as i can give different results.
        ComponentSigner$Entry entry = entriesByAlgorithm.get(algorithm.toUpperCase(Locale.ENGLISH));
        if (sharedNames != null || entry != null)
            return entry;
        throw new IllegalArgumentException(messages[0] + algorithm);
    }

    @Override
    public void assertSignatureValid(byte[] data, PublicKey publicKey, Signature signature) throws Exception {
        ComponentSigner$Entry entry = findEntry(publicKey.getAlgorithm().toUpperCase(Locale.ENGLISH));
        entry.signer.assertSignatureValid(data, publicKey, signature);
    }

    /**
     * A later entry with the same upper-cased name replaces an earlier one, even within a single
     * call; returns this so calls can be chained.
     */
    public ComponentSigner set(ComponentSigner$Entry... entries) {
        for (ComponentSigner$Entry entry : entries)
            entriesByAlgorithm.put(entry.algorithm.toUpperCase(Locale.ENGLISH), entry);

        return this;
    }

    @Override
    public Signature sign(byte[] data, PrivateKey privateKey) throws Exception {
        ComponentSigner$Entry entry = findEntry(privateKey.getAlgorithm().toUpperCase(Locale.ENGLISH));
        return entry.signer.sign(data, privateKey);
    }

    @Override
    public String toString() {
        return messages[1] + entriesByAlgorithm + "";
    }

    // Decodes the message strings used by this class.
    static {
        String[] decoded = new String[2];
        // Uses the same segment-and-XOR scheme with its own 7-value key, a first segment length of
        // 23, and a stop once a segment ends at 49 or beyond.
        char segmentLength = '\u0017';
        int end = -1;
        int index = 0;
        while (true) {
            int start = end + 1;
            end = segmentLength + start;
            char[] chars = "".substring(start, end).toCharArray();
            for (int j = 0; chars.length > j; j++) {
                int key;
                switch (j % 7) {
                    case 0:
                        key = 0x64;
                        break;

                    case 1:
                        key = 0x52;
                        break;

                    case 2:
                        key = 0x25;
                        break;

                    case 3:
                        key = 0x72;
                        break;

                    case 4:
                        key = 0x1a;
                        break;

                    case 5:
                        key = 0x7a;
                        break;

                    default:
                        key = 0x60;
                        break;
                }
                chars[j] = (char) (chars[j] ^ key);
            }
            decoded[index++] = new String(chars).intern();
            if (end >= 49) {
                messages = decoded;
                break;
            }
            segmentLength = "".charAt(end);
        }
    }
}
