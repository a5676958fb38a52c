/*
 * Builds and checks signatures for SSH public-key user authentication. Signing and verifying both
 * start by assembling the same byte sequence in buildSignedData from the session identifier, user,
 * service, key algorithm and encoded public key. That sequence then goes to the Signer, which
 * signs it with a private key or verifies it against a public key. The public key is serialized
 * through the injected codec by publicKeyBlob, so both sides need a matching codec and signer to
 * produce the same bytes. The defaultService factories wire a PublicKeyCodec and a SHA-1
 * ComponentSigner for a given or default provider.
 */
package com.elrorio.inet.ssh.protocol.v2.authentication;

import com.elrorio.inet.ssh.protocol.v2.marshaling.keys.ComponentSigner;
import com.elrorio.inet.ssh.protocol.v2.marshaling.keys.PublicKeyCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.keys.PublicKeys;
import com.elrorio.inet.ssh.protocol.v2.marshaling.keys.Signer;
import com.elrorio.inet.ssh.protocol.v2.marshaling.keys.Signers;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.StringCodec;
import com.elrorio.inet.ssh.protocol.v2.messages.KeyType;
import com.elrorio.inet.ssh.protocol.v2.messages.Signature;
import com.elrorio.util.Preconditions;
import com.elrorio.util.crypto.CryptoSupport;
import com.elrorio.util.io.Codec;
import com.elrorio.util.io.codec.BooleanCodec;
import com.elrorio.util.io.ByteArrayBuffer;

import java.security.KeyPair;
import java.security.Provider;
import java.security.PublicKey;

public class SignatureService {

    /**
     * Method-name text placed in every signed payload; it is set once by the static initializer
     * below and interned.
     */
    private static final String fixedText;
    /**
     * Turns a PublicKey into the key blob that ends the signed data, so signing and verifying only
     * agree when both use the same encoding.
     */
    private final Codec<PublicKey> publicKeyCodec;
    private final Signer signer;

    // Decodes the text written into the signed data
    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        for (int i = 0; length > i; i++) {
            char c = chars[i];
            // The key depends only on the position modulo seven, so the same sequence of seven
            // keys repeats along the text.
            int slot = i % 7;
            int key = 74;
            if (slot != 0) {
                if (slot != 1) {
                    if (slot != 2) {
                        if (slot != 3) {
                            if (slot != 4) {
                                key = slot != 5 ? 49 : 124;
                            }
                        } else {
                            key = 68;
                        }
                    } else {
                        key = 38;
                    }
                } else {
                    key = 101;
                }
            }
            chars[i] = (char) (c ^ (0x43 ^ key));
        }
        fixedText = new String(chars).intern();
    }

    /**
     * Rejects a null codec or a null signer through Preconditions.checkNotNull, checking them in
     * argument order.
     */
    public SignatureService(Codec<PublicKey> publicKeyCodec, Signer signer) {
        Preconditions.checkNotNull(publicKeyCodec);
        this.publicKeyCodec = publicKeyCodec;

        Preconditions.checkNotNull(signer);
        this.signer = signer;
    }



    /**
     * The field order follows the SSH user-authentication signature layout: session identifier,
     * request message byte, user name, service name, method name, a TRUE flag, key algorithm name
     * and key blob. Signing and verifying both call this method, so any change here alters both
     * sides at once.
     */
    private byte[] buildSignedData(byte[] sessionId, String username, String serviceName, String keyAlgorithm, PublicKey publicKey) throws Exception {
        ByteArrayBuffer buffer = new ByteArrayBuffer();

        StringCodec.writeValue(sessionId, buffer);
        buffer.write(50); // SSH_MSG_USERAUTH_REQUEST
        // The user name is written as UTF-8, while the service, method and algorithm names use
        // US-ASCII.
        StringCodec.writeUtf8Value(username, buffer);
        StringCodec.writeUsAsciiValue(serviceName, buffer);
        StringCodec.writeUsAsciiValue(fixedText, buffer);
        BooleanCodec.writeBoolean(true, buffer);
        StringCodec.writeUsAsciiValue(keyAlgorithm, buffer);
        StringCodec.writeValue(publicKeyBlob(publicKey), buffer);

        return buffer.toByteArray();
    }

    public static SignatureService defaultService() {
        // Delegates to whichever overload matches the type that CryptoSupport.getDefaultProvider
        // returns.
        return defaultService(CryptoSupport.getDefaultProvider());
    }

    /**
     * Builds the same pair as the Provider overload below; the only difference is that the
     * provider is given by name.
     */
    public static SignatureService defaultService(String provider) {
        return new SignatureService(
                PublicKeys.init(new PublicKeyCodec(), provider),
                Signers.initSha1(new ComponentSigner(), provider)
        );
    }

    public static SignatureService defaultService(Provider provider) {
        return new SignatureService(
                PublicKeys.init(new PublicKeyCodec(), provider),
                Signers.initSha1(new ComponentSigner(), provider)
        );
    }

    /**
     * The signed data is rebuilt from the verifier's own view of the session. No result is
     * returned, so the outcome of a mismatch is left to Signer.assertSignatureValid.
     */
    public void assertSignatureValid(Signature signature, byte[] sessionIdentity, String username, String serviceName, String algorithm, PublicKey publicKey) throws Exception {
        byte[] signedData = buildSignedData(sessionIdentity, username, serviceName, algorithm, publicKey);
        signer.assertSignatureValid(signedData, publicKey, signature);
    }

    /**
     * Being protected, this can be overridden, and whatever it returns is embedded by both signing
     * and verifying.
     */
    protected byte[] publicKeyBlob(PublicKey key) throws Exception {
        ByteArrayBuffer buffer = new ByteArrayBuffer();
        publicKeyCodec.write(key, buffer);
        return buffer.toByteArray();
    }

    public Signature signatureFor(byte[] sessionIdentity, String username, String serviceName, KeyPair keyPair) throws Exception {
        // The algorithm name is derived from the public key via KeyType, and a verifier must pass
        // that same name to assertSignatureValid for the bytes to match.
        String keyAlgorithm = KeyType.identifierFor(keyPair.getPublic());
        byte[] signedData = buildSignedData(sessionIdentity, username, serviceName, keyAlgorithm, keyPair.getPublic());
        return signer.sign(signedData, keyPair.getPrivate());
    }

}
