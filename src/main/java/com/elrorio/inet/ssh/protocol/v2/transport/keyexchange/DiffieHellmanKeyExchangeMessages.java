/*
 * Builds the message table for plain Diffie-Hellman key exchange. Each entry ties an SSH message
 * number to a codec and to the message class that codec reads and writes, and update installs the
 * whole table into a session's MessageCodec. The factories map 30 to the DH init message and 31 to
 * the DH reply, whose codec also needs a public-key codec and a signature codec to parse the host
 * key and signature it carries.
 */
package com.elrorio.inet.ssh.protocol.v2.transport.keyexchange;

import com.elrorio.inet.ssh.protocol.v2.marshaling.MessageCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.MessageCodec$Factory;
import com.elrorio.inet.ssh.protocol.v2.marshaling.MessageCodec$Entry;
import com.elrorio.inet.ssh.protocol.v2.marshaling.SshMsgKexDhInitCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.SshMsgKexDhReplyCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.keys.PublicKeyCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.keys.PublicKeys;
import com.elrorio.inet.ssh.protocol.v2.marshaling.keys.SignatureCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.keys.Signatures;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgKexDhInit;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgKexDhReply;
import com.elrorio.util.Preconditions;
import com.elrorio.util.crypto.CryptoSupport;

import java.security.Provider;

public class DiffieHellmanKeyExchangeMessages implements MessageCodec$Factory {
    /**
     * Holds the array exactly as passed, not a copy, so a caller who later changes its own array
     * changes what every later update installs.
     */
    private final MessageCodec$Entry[] codecEntries;

    public DiffieHellmanKeyExchangeMessages(MessageCodec$Entry... codecEntries) {
        // Only a null array is rejected here; null elements inside it are not checked.
        Preconditions.checkNotNull(codecEntries);
        this.codecEntries = codecEntries;
    }

    public static DiffieHellmanKeyExchangeMessages defaultMessages() {
        return defaultMessages(CryptoSupport.getDefaultProvider());
    }

    public static DiffieHellmanKeyExchangeMessages defaultMessages(String provider) {
        // Only the public-key codec is tied to the provider; the signature codec is built the same
        // way whichever provider is given.
        PublicKeyCodec publicKeyCodec = PublicKeys.init(new PublicKeyCodec(), provider);
        SignatureCodec signatureCodec = Signatures.init(new SignatureCodec());
        return new DiffieHellmanKeyExchangeMessages(
                new MessageCodec$Entry(30, new SshMsgKexDhInitCodec(), SshMsgKexDhInit.class),
                new MessageCodec$Entry(31, new SshMsgKexDhReplyCodec(publicKeyCodec, signatureCodec), SshMsgKexDhReply.class)
        );
    }

    public static DiffieHellmanKeyExchangeMessages defaultMessages(Provider provider) {
        PublicKeyCodec publicKeyCodec = PublicKeys.init(new PublicKeyCodec(), provider);
        SignatureCodec signatureCodec = Signatures.init(new SignatureCodec());
        return new DiffieHellmanKeyExchangeMessages(
                new MessageCodec$Entry(30, new SshMsgKexDhInitCodec(), SshMsgKexDhInit.class),
                new MessageCodec$Entry(31, new SshMsgKexDhReplyCodec(publicKeyCodec, signatureCodec), SshMsgKexDhReply.class)
        );
    }

    @Override
    public MessageCodec update(MessageCodec codec) {
        // Passes the stored array to the codec and returns whatever set returns.
        return codec.set(codecEntries);
    }
}
