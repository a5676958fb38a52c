/*
 * Signs and verifies with EC keys by having EcSignatures choose the algorithm from the key's curve
 * field size and return a Signature already initialised for the given provider. Unlike the DSA and
 * RSA signers, it stores no algorithm name. The identifier on a produced signature is taken from
 * the private key through KeyType, not fixed.
 */
package com.elrorio.inet.ssh.protocol.v2.marshaling.keys;

import com.elrorio.inet.ssh.protocol.v2.messages.KeyType;
import com.elrorio.inet.ssh.protocol.v2.messages.Signature;

import java.security.PrivateKey;
import java.security.PublicKey;

/**
 * Implementation of the {@link Signer} contract for EC keys.
 */
public class JceEcSigner implements Signer {

    /**
     * Text returned by toString, set once during class initialization.
     */
    private static final String label;

    // Decodes the label.
    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        for (int index = 0; length > index; index++) {
            char ch = chars[index];
            int mod = index % 7;
            chars[index] = (char) (ch ^ ((mod != 0
                    ? mod != 1 ? mod != 2 ? mod != 3 ? mod != 4 ? mod != 5 ? 63 : 108 : 51 : 64 : 24 : 32 : 11) ^ 0x37));
        }
        label = new String(chars).intern();
    }

    private final Object provider;

    public JceEcSigner(Object provider) {
        this.provider = provider;
    }

    @Override
    public void assertSignatureValid(byte[] data, PublicKey key, Signature signature) throws Exception {
        // signatureFor has already called initVerify, so only the data remains to be fed before
        // verifying.
        java.security.Signature javaSignature = EcSignatures.signatureFor(key, provider);
        javaSignature.update(data);
        // The blob is verified as given; EcSignatureCodec.readValue produces it in DER form.
        boolean valid = javaSignature.verify(signature.blob);
        if (!valid) {
            throw new Signer$InvalidSignatureException();
        }
    }

    @Override
    public Signature sign(byte[] data, PrivateKey key) throws Exception {
        // The identifier is derived from the key itself, so it depends on the key rather than
        // being one constant.
        String identifier = KeyType.identifierFor(key);
        java.security.Signature signature = EcSignatures.signatureFor(key, provider);
        signature.update(data);
        byte[] bytes = signature.sign();
        return new Signature(identifier, bytes);
    }

    @Override
    public String toString() {
        return label;
    }
}
