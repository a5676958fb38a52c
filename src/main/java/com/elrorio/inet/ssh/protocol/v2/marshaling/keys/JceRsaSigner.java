/*
 * Signs and verifies RSA data through the JCA Signature API in the same way as the DSA signer: a
 * formatted algorithm name plus a provider name or Provider, with a fresh Signature made for each
 * call. On verification it first passes the received signature through adjust, which left-pads a
 * blob shorter than the key's modulus with zero bytes. Signatures it produces are returned
 * unpadded and tagged with the RSA identifier whatever the hash type.
 */
package com.elrorio.inet.ssh.protocol.v2.marshaling.keys;

import com.elrorio.inet.ssh.protocol.v2.messages.KeyType;
import com.elrorio.util.ArrayUtils;

import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;
import java.security.Signature;
import java.security.interfaces.RSAKey;

/**
 * Implementation of the {@link Signer} contract for RSA keys.
 */
public class JceRsaSigner implements Signer {

    /**
     * String table built at class initialization: entry 0 is the format template for the hash
     * type, and entry 1 is the prefix used by toString.
     */
    private static final String[] templates;

    private final String algorithmName;
    private final Object provider;

    // Decodes the string table.
    static {
        String[] table = new String[2];
        char count = '\t';
        int end = -1;
        int index = 0;
        while (true) {
            int start = end + 1;
            end = count + start;
            char[] chars = "".substring(start, end).toCharArray();
            int charCount = chars.length;
            for (int pos = 0; charCount > pos; pos++) {
                char ch = chars[pos];
                int mod = pos % 7;
                chars[pos] = (char) (ch ^ ((mod != 0
                        ? mod != 1 ? mod != 2 ? mod != 3 ? mod != 4 ? mod != 5 ? 88 : 85 : 96 : 70 : 62 : 24 : 64) ^ 0x4a));
            }
            String decoded = new String(chars).intern();
            int nextIndex = index + 1;
            table[index] = decoded;
            if (end >= 35) {
                templates = table;
                break;
            }
            count = "".charAt(end);
            index = nextIndex;
        }
    }

    private JceRsaSigner(String hashType, Object provider) {
        algorithmName = String.format(templates[0], hashType);
        this.provider = provider;
    }

    /**
     * With the shared names unset, a String provider selects by name, a Provider is used directly,
     * and anything else uses the default provider search.
     */
    private Signature createSignature() throws Exception {
        String[] sharedNames = PublicKeyCodec$Entry.getSharedNames();
        boolean matches = provider instanceof String;
        if (sharedNames == null) {
            if (matches) {
                return Signature.getInstance(algorithmName, (String)provider);
            }
            matches = provider instanceof Provider;
        }
        if (matches) {
            return Signature.getInstance(algorithmName, (Provider)provider);
        } else {
            return Signature.getInstance(algorithmName);
        }
    }

    /**
     * Restores leading zero bytes that a sender may have dropped. For example, with a 2048-bit
     * modulus and a 255-byte blob, 2048 - 2040 = 8 bits are missing, which is one byte, so a
     * 256-byte array is made with the blob copied in at offset 1. With the shared names unset, a
     * non-RSA key or a blob at least as long as the modulus returns the input array itself.
     */
    public byte[] adjust(byte[] signature, PublicKey key) {
        String[] sharedNames = PublicKeyCodec$Entry.getSharedNames();
        if (sharedNames != null || key instanceof RSAKey) {
            RSAKey rsaKey = (RSAKey)key;
            int expectedLengthInBits = rsaKey.getModulus().bitLength();
            if (sharedNames != null) {
                return signature;
            }
            int actualLengthInBits = signature.length * 8;
            if (actualLengthInBits < expectedLengthInBits) {
                // Integer division rounds down, so a shortfall under eight bits adds no bytes; for
                // example, a 2047-bit modulus with a 255-byte blob gives 7 / 8 = 0.
                int missingLengthInBytes = (expectedLengthInBits - actualLengthInBits) / 8;
                byte[] adjusted = new byte[signature.length + missingLengthInBytes];
                // The new array starts zero-filled, so copying the blob into its tail leaves
                // exactly missingLengthInBytes zeros in front.
                return ArrayUtils.copyRegion(signature, 0, adjusted, missingLengthInBytes, signature.length);
            }
        }
        return signature;
    }

    @Override
    public void assertSignatureValid(byte[] data, PublicKey key,
            com.elrorio.inet.ssh.protocol.v2.messages.Signature signature) throws Exception {
        Signature javaSignature = createSignature();
        javaSignature.initVerify(key);
        javaSignature.update(data);
        // Padding is applied only on this verification path; sign passes the provider's output
        // through as is.
        byte[] actual = adjust(signature.blob, key);
        boolean valid = javaSignature.verify(actual);
        if (!valid) {
            throw new Signer$InvalidSignatureException();
        }
    }

    @Override
    public com.elrorio.inet.ssh.protocol.v2.messages.Signature sign(byte[] data, PrivateKey key) throws Exception {
        Signature signature = createSignature();
        signature.initSign(key);
        signature.update(data);
        byte[] bytes = signature.sign();
        String identifier = KeyType.RSA.identifier;
        return new com.elrorio.inet.ssh.protocol.v2.messages.Signature(identifier, bytes);
    }

    public static JceRsaSigner signerFor(String hashType, String provider) {
        return new JceRsaSigner(hashType, provider);
    }

    public static JceRsaSigner signerFor(String hashType, Provider provider) {
        return new JceRsaSigner(hashType, provider);
    }

    @Override
    public String toString() {
        return templates[1] + algorithmName + "";
    }
}
