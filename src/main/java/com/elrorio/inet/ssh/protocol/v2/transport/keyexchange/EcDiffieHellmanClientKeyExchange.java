/*
 * Runs the client side of an elliptic-curve Diffie-Hellman key exchange. It installs the ECDH
 * message codecs into the session, sends the client's public key, reads the server's reply, checks
 * the host key with the verification service, and then derives the shared secret and the exchange
 * hash from the session's identification strings and KEXINIT messages. Checking the server's
 * signature over that hash is optional, controlled by a constructor flag.
 */
package com.elrorio.inet.ssh.protocol.v2.transport.keyexchange;

import com.elrorio.digest.Diagnostics;
import com.elrorio.inet.ssh.protocol.messages.Message;
import com.elrorio.inet.ssh.protocol.v2.marshaling.ClientSession;
import com.elrorio.inet.ssh.protocol.v2.marshaling.keys.ComponentSigner;
import com.elrorio.inet.ssh.protocol.v2.marshaling.keys.Signer;
import com.elrorio.inet.ssh.protocol.v2.marshaling.keys.Signers;
import com.elrorio.inet.ssh.protocol.v2.messages.Signature;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgKexEcdhInit;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgKexEcdhReply;
import com.elrorio.util.k.connection.MessageReader;

import java.security.KeyPair;
import java.security.Provider;
import java.security.PublicKey;

public class EcDiffieHellmanClientKeyExchange extends EcDiffieHellmanKeyExchange implements ClientKeyExchange {
    /**
     * When false, the exchange hash is never checked against the host key's signature, so only the
     * verifier's check of the key itself remains.
     */
    protected final boolean hostKeySignatureVerificationRequired;

    public EcDiffieHellmanClientKeyExchange(String ellipticCurveName, boolean hostKeySignatureVerificationRequired, Object provider) {
        super(ellipticCurveName, provider);
        this.hostKeySignatureVerificationRequired = hostKeySignatureVerificationRequired;
    }

    @Override
    public KeyExchangeResult exchangeKeys(MessageReader<Message> messageReader, ClientSession session, HostKeyVerificationService hostKeyVerifier)
            throws Exception {
        // Must come first: until these codecs are installed, the messages written and read next
        // are not encoded or decoded as ECDH messages.
        codecFactory.update(session.messageCodec);

        KeyPair qcKeys = generateKeyPair();
        messageReader.write(new SshMsgKexEcdhInit(qcKeys.getPublic()));

        // The cast assumes the next message is the ECDH reply; any other message fails here with a
        // ClassCastException.
        SshMsgKexEcdhReply kexEcdhReply = (SshMsgKexEcdhReply) messageReader.read();
        // The host key is checked against the remote address before any secret is derived from the
        // reply.
        hostKeyVerifier.assertKeyValid(messageReader.remoteAddress().inetAddress(), kexEcdhReply.hostKey);
        byte[] k = computeSharedSecret(qcKeys, kexEcdhReply.qs);
        Diagnostics hash = hashFor(qcKeys.getPublic());
        byte[] h = exchangeHashFor(hash, session.clientIdentificationString, session.serverIdentificationString, session.clientKexInitMessage,
                session.serverKexInitMessage, kexEcdhReply.hostKeyBlob, qcKeys.getPublic(), kexEcdhReply.qs, k);

        // Runs only after the hash is computed, because the signature covers that hash.
        if (hostKeySignatureVerificationRequired) verifySignature(h, kexEcdhReply.hostKey, kexEcdhReply.signature);
        return new KeyExchangeResult(hash, k, h, kexEcdhReply.hostKey);
    }

    /**
     * Picks the signer from the provider's type: a String name, a Provider object, or otherwise a
     * null name. It always uses the SHA-1 setup, whatever the host key type is, and fails by
     * throwing when the signature does not match.
     */
    protected void verifySignature(byte[] h, PublicKey hostKey, Signature signature) throws Exception {
        Signer signer;
        if (provider instanceof String) {
            signer = Signers.initSha1(new ComponentSigner(), (String) provider);
        } else if (provider instanceof Provider) {
            signer = Signers.initSha1(new ComponentSigner(), (Provider) provider);
        } else {
            signer = Signers.initSha1(new ComponentSigner(), (String) null);
        }
        signer.assertSignatureValid(h, hostKey, signature);
    }
}
