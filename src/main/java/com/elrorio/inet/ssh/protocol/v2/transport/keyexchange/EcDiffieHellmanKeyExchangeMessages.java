/*
 * Builds the codec entries for elliptic-curve Diffie-Hellman key exchange messages and installs
 * them into a MessageCodec. Each defaultMessages overload registers an init codec under message
 * number 30 and a reply codec under 31. The reply codec also gets a public key codec and a
 * signature codec, so it can handle the server's host key and signature. The curve type and the
 * crypto provider, given by name or as a Provider object, are passed to every codec built. update
 * then copies the stored entries into whatever codec it is given.
 */
package com.elrorio.inet.ssh.protocol.v2.transport.keyexchange;

import com.elrorio.inet.ssh.protocol.v2.marshaling.MessageCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.MessageCodec$Factory;
import com.elrorio.inet.ssh.protocol.v2.marshaling.MessageCodec$Entry;
import com.elrorio.inet.ssh.protocol.v2.marshaling.SshMsgKexEcdhInitCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.SshMsgKexEcdhReplyCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.keys.PublicKeyCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.keys.PublicKeys;
import com.elrorio.inet.ssh.protocol.v2.marshaling.keys.SignatureCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.keys.Signatures;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgKexEcdhInit;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgKexEcdhReply;
import com.elrorio.util.Preconditions;
import com.elrorio.util.crypto.CryptoSupport;

import java.security.Provider;

public class EcDiffieHellmanKeyExchangeMessages implements MessageCodec$Factory {

    /**
     * Entries handed to MessageCodec.set on each update; the varargs array is kept as passed.
     */
    private final MessageCodec$Entry[] entries;

    public EcDiffieHellmanKeyExchangeMessages(MessageCodec$Entry ... entries) {
        Preconditions.checkNotNull(entries);
        this.entries = entries;
    }

    /**
     * Passes whatever CryptoSupport.getDefaultProvider returns, and the overload that handles it
     * is chosen by that value's static type.
     */
    public static EcDiffieHellmanKeyExchangeMessages defaultMessages(String type) {
        return defaultMessages(type, CryptoSupport.getDefaultProvider());
    }

    /**
     * Dispatches on the runtime type. A String picks the provider-name overload and a Provider
     * picks the Provider overload. Anything else, null included, falls back to the
     * default-provider overload.
     */
    public static EcDiffieHellmanKeyExchangeMessages defaultMessages(String type, Object provider) {
        return provider instanceof String ? defaultMessages(type, (String) provider)
                : provider instanceof Provider ? defaultMessages(type, (Provider) provider) : defaultMessages(type);
    }

    public static EcDiffieHellmanKeyExchangeMessages defaultMessages(String type, String providerName) {
        // The public key codec is set up for the named provider, while the signature codec is
        // initialised without one.
        PublicKeyCodec publicKeyCodec = PublicKeys.init(new PublicKeyCodec(), providerName);
        SignatureCodec signatureCodec = Signatures.init(new SignatureCodec());
        // 30 and 31 are the SSH message numbers for the ECDH init and reply messages; each entry
        // ties a number to its codec and message class.
        return new EcDiffieHellmanKeyExchangeMessages(new com.elrorio.inet.ssh.protocol.v2.marshaling.MessageCodec$Entry(30, new SshMsgKexEcdhInitCodec(type, providerName), SshMsgKexEcdhInit.class), new com.elrorio.inet.ssh.protocol.v2.marshaling.MessageCodec$Entry(31, new SshMsgKexEcdhReplyCodec(publicKeyCodec, signatureCodec, type, providerName), SshMsgKexEcdhReply.class));
    }

    public static EcDiffieHellmanKeyExchangeMessages defaultMessages(String type, Provider provider) {
        // Same construction as the provider-name overload, but each codec receives the Provider
        // object itself.
        PublicKeyCodec publicKeyCodec = PublicKeys.init(new PublicKeyCodec(), provider);
        SignatureCodec signatureCodec = Signatures.init(new SignatureCodec());
        return new EcDiffieHellmanKeyExchangeMessages(new com.elrorio.inet.ssh.protocol.v2.marshaling.MessageCodec$Entry(30, new SshMsgKexEcdhInitCodec(type, provider), SshMsgKexEcdhInit.class), new com.elrorio.inet.ssh.protocol.v2.marshaling.MessageCodec$Entry(31, new SshMsgKexEcdhReplyCodec(publicKeyCodec, signatureCodec, type, provider), SshMsgKexEcdhReply.class));
    }

    @Override
    public MessageCodec update(MessageCodec codec) {
        return codec.set(this.entries);
    }
}
