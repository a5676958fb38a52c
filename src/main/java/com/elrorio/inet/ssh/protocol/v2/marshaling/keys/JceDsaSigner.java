/*
 * Signs and verifies DSA data through the JCA Signature API. Each instance holds an algorithm name
 * formatted from a template with the hash type, and a provider given either as a name or as a
 * Provider object. Every sign or verify call builds a fresh Signature from these, so an instance
 * keeps no per-operation state and can be reused. sign returns the raw JCA signature bytes tagged
 * with the DSA key type identifier, and assertSignatureValid reports a mismatch by throwing.
 */
package com.elrorio.inet.ssh.protocol.v2.marshaling.keys;

import com.elrorio.inet.ssh.protocol.v2.messages.KeyType;

import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;
import java.security.Signature;

/**
 * Implementation of the {@link Signer} contract for DSA keys.
 */
public class JceDsaSigner implements Signer {

    /**
     * String table built at class initialization: entry 0 is the format template that receives the
     * hash type, and entry 1 is the prefix used by toString.
     */
    private static final String[] templates;

    private final String algorithmName;
    /**
     * Held as Object because the factories accept either a provider name or a Provider;
     * createSignature picks the getInstance overload from its runtime type.
     */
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
            char[] chars = ""
                    .substring(start, end).toCharArray();
            int charCount = chars.length;
            for (int pos = 0; charCount > pos; pos++) {
                char ch = chars[pos];
                int mod = pos % 7;
                chars[pos] = (char) (ch ^ ((mod != 0
                        ? mod != 1 ? mod != 2 ? mod != 3 ? mod != 4 ? mod != 5 ? 51 : 23 : 12 : 98 : 17 : 87 : 93) ^ 0x65));
            }
            String decoded = new String(chars).intern();
            int nextIndex = index + 1;
            table[index] = decoded;
            if (end >= 35) {
                templates = table;
                break;
            }
            count = ""
                    .charAt(end);
            index = nextIndex;
        }
    }

    private JceDsaSigner(String hashType, Object provider) {
        algorithmName = String.format(templates[0], hashType);
        this.provider = provider;
    }

    /**
     * With the shared names unset, a String provider selects by provider name, a Provider instance
     * is used directly, and any other value, including null, falls back to the platform's default
     * provider search.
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

    @Override
    public void assertSignatureValid(byte[] data, PublicKey key,
            com.elrorio.inet.ssh.protocol.v2.messages.Signature signature) throws Exception {
        Signature javaSignature = createSignature();
        javaSignature.initVerify(key);
        javaSignature.update(data);
        // The blob is passed to verify unchanged, so it must already be in the encoding the JCA
        // algorithm expects.
        boolean valid = javaSignature.verify(signature.blob);
        // Failure is signalled by exception rather than a return value, so callers that do not
        // catch it stop at the first bad signature.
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
        // The identifier is fixed to DSA whatever the hash type or key passed in.
        String identifier = KeyType.DSA.identifier;
        return new com.elrorio.inet.ssh.protocol.v2.messages.Signature(identifier, bytes);
    }

    /**
     * The constructor is private, so these two overloads are the only ways to obtain a signer, and
     * each fixes the provider's type to String or Provider.
     */
    public static JceDsaSigner signerFor(String hashType, String provider) {
        return new JceDsaSigner(hashType, provider);
    }

    public static JceDsaSigner signerFor(String hashType, Provider provider) {
        return new JceDsaSigner(hashType, provider);
    }

    @Override
    public String toString() {
        return templates[1] + algorithmName + "";
    }
}
