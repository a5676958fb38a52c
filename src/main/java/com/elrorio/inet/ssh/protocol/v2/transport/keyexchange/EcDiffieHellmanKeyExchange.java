/*
 * Performs the elliptic-curve Diffie-Hellman steps of an SSH key exchange on one named curve.
 * generateKeyPair makes the local ephemeral pair, and computeSharedSecret combines that pair with
 * the peer's public key into an encoded secret. exchangeHashFor hashes the handshake transcript,
 * including that secret, with a digest the caller supplies, while hashFor picks the digest
 * algorithm from the curve's field size. Every step picks its provider from the same field.
 */
package com.elrorio.inet.ssh.protocol.v2.transport.keyexchange;

import com.elrorio.digest.Diagnostics;
import com.elrorio.digest.Digest;
import com.elrorio.inet.ssh.protocol.messages.IdentificationString;
import com.elrorio.inet.ssh.protocol.v2.marshaling.MessageCodec$Factory;
import com.elrorio.inet.ssh.protocol.v2.marshaling.keys.EcPublicKeyCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.MpintCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.StringCodec;
import com.elrorio.inet.ssh.protocol.v2.messages.NamedEllipticCurveDomainParameters;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgKexInit;
import com.elrorio.util.Preconditions;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Provider;
import java.security.PublicKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECGenParameterSpec;
import javax.crypto.KeyAgreement;

/**
 * Elliptic curve Diffie-Hellman key exchange on a named curve: ephemeral key pairs, the shared
 * secret, and the exchange hash with the hash the curve size calls for.
 */
public class EcDiffieHellmanKeyExchange {
    protected final String ellipticCurveName;
    // a provider name, a Provider, or null for the default
    protected final Object provider;
    protected final MessageCodec$Factory codecFactory;

    public EcDiffieHellmanKeyExchange(String ellipticCurveName, Object provider) {
        Preconditions.checkNotNull((Object) ellipticCurveName);
        this.ellipticCurveName = ellipticCurveName;
        this.provider = provider;
        // The codec factory is built once from the constructor arguments, so it always matches
        // this object's curve and provider.
        this.codecFactory = EcDiffieHellmanKeyExchangeMessages.defaultMessages(ellipticCurveName, provider);
    }

    protected KeyPair generateKeyPair() throws Exception {
        KeyPairGenerator generator;
        // A String names a registered provider, a Provider instance is used directly, and any
        // other value, null included, falls back to the default JCA lookup. computeSharedSecret
        // repeats this same choice.
        if (provider instanceof String) {
            generator = KeyPairGenerator.getInstance("EC", (String) provider);
        } else if (provider instanceof Provider) {
            generator = KeyPairGenerator.getInstance("EC", (Provider) provider);
        } else {
            generator = KeyPairGenerator.getInstance("EC");
        }
        generator.initialize(new ECGenParameterSpec(NamedEllipticCurveDomainParameters.oidFor(ellipticCurveName)));
        return generator.generateKeyPair();
    }

    // the shared secret as the mpint it is hashed as
    protected byte[] computeSharedSecret(KeyPair keyPair, PublicKey otherPublicKey) throws Exception {
        KeyAgreement agreement;
        if (provider instanceof String) {
            agreement = KeyAgreement.getInstance("ECDH", (String) provider);
        } else if (provider instanceof Provider) {
            agreement = KeyAgreement.getInstance("ECDH", (Provider) provider);
        } else {
            agreement = KeyAgreement.getInstance("ECDH");
        }
        agreement.init(keyPair.getPrivate());
        agreement.doPhase(otherPublicKey, true);
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // Signum 1 reads the secret bytes as an unsigned number and drops any leading zero bytes.
        // For example, the bytes 0x80 0x01 give 32769 rather than -32767, and MpintCodec then
        // writes that value.
        MpintCodec.writeValue(new BigInteger(1, agreement.generateSecret()), buffer);
        return buffer.toByteArray();
    }

    // SHA-256 up to 256-bit curves, SHA-384 up to 384 bits, SHA-512 above
    protected Diagnostics hashFor(PublicKey key) throws Exception {
        int fieldSize = ((ECPublicKey) key).getParams().getCurve().getField().getFieldSize();
        // For example, a 384-bit field gives SHA-384, while a 521-bit field passes both bounds and
        // gets SHA-512.
        String algorithm = fieldSize <= 256 ? "SHA-256" : fieldSize <= 384 ? "SHA-384" : "SHA-512";
        if (provider instanceof Provider) {
            return Diagnostics.getInstance(algorithm, (Provider) provider);
        }
        return Diagnostics.getInstance(algorithm, provider instanceof String ? (String) provider : null);
    }

    /**
     * The transcript order is fixed: the client identification string, then the server's, then the
     * client and server kex-init payloads, the host key blob, the client and server ephemeral
     * keys, and finally the secret. Both sides must use this same order to reach the same hash.
     */
    protected byte[] exchangeHashFor(Digest hash, IdentificationString clientIdentificationString, IdentificationString serverIdentificationString,
            SshMsgKexInit clientKexInitMessage, SshMsgKexInit serverKexInitMessage, byte[] hostKeyBlob, PublicKey qc, PublicKey qs, byte[] k) throws Exception {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        StringCodec.writeValue(clientIdentificationString.rawData, buf);
        StringCodec.writeValue(serverIdentificationString.rawData, buf);
        StringCodec.writeValue(clientKexInitMessage.rawData, buf);
        StringCodec.writeValue(serverKexInitMessage.rawData, buf);
        StringCodec.writeValue(hostKeyBlob, buf);
        EcPublicKeyCodec.writeValue(qc, buf);
        EcPublicKeyCodec.writeValue(qs, buf);
        // No length prefix is added here, because computeSharedSecret already returns the secret
        // in MpintCodec form.
        buf.write(k);
        return hash.start().update(buf.toByteArray(), 0, buf.size()).finish();
    }
}
