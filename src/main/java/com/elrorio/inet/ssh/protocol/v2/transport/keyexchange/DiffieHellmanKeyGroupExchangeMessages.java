/*
 * Builds the message table for Diffie-Hellman group exchange, where the client first asks for a
 * group and the server replies with the prime and generator to use. Each entry ties an SSH message
 * number to a codec and to the message class it handles, and update installs the table into a
 * session's MessageCodec. The factories register five entries: 30 for the old-style request, 34
 * for the current request, 31 for the group, 32 for init and 33 for the reply. Numbers 30 and 31
 * are also used by the plain Diffie-Hellman table for other classes, so whichever table was
 * installed last decides how those numbers decode.
 */
package com.elrorio.inet.ssh.protocol.v2.transport.keyexchange;

import com.elrorio.inet.ssh.protocol.v2.marshaling.MessageCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.MessageCodec$Factory;
import com.elrorio.inet.ssh.protocol.v2.marshaling.MessageCodec$Entry;
import com.elrorio.inet.ssh.protocol.v2.marshaling.SshMsgKexDhGexGroupCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.SshMsgKexDhGexInitCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.SshMsgKexDhGexReplyCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.SshMsgKexDhGexRequestCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.SshMsgKexDhGexRequestOldCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.keys.PublicKeyCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.keys.PublicKeys;
import com.elrorio.inet.ssh.protocol.v2.marshaling.keys.SignatureCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.keys.Signatures;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgKexDhGexGroup;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgKexDhGexInit;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgKexDhGexReply;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgKexDhGexRequest;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgKexDhGexRequestOld;
import com.elrorio.util.Preconditions;
import com.elrorio.util.crypto.CryptoSupport;

import java.security.Provider;

public class DiffieHellmanKeyGroupExchangeMessages implements MessageCodec$Factory {
    /**
     * Kept as passed rather than copied, so changes to the caller's array show up in later
     * updates.
     */
    private final MessageCodec$Entry[] codecEntries;

    public DiffieHellmanKeyGroupExchangeMessages(MessageCodec$Entry... codecEntries) {
        // A null array fails here; null elements are not checked.
        Preconditions.checkNotNull(codecEntries);
        this.codecEntries = codecEntries;
    }

    public static DiffieHellmanKeyGroupExchangeMessages defaultMessages() {
        return defaultMessages(CryptoSupport.getDefaultProvider());
    }

    public static DiffieHellmanKeyGroupExchangeMessages defaultMessages(String provider) {
        // The provider is applied only to the public-key codec used inside the reply codec; the
        // signature codec is set up without it.
        PublicKeyCodec publicKeyCodec = PublicKeys.init(new PublicKeyCodec(), provider);
        SignatureCodec signatureCodec = Signatures.init(new SignatureCodec());
        // Entry order here does not follow message number; number 34 is listed second, next to the
        // older request it replaces.
        return new DiffieHellmanKeyGroupExchangeMessages(
                new MessageCodec$Entry(30, new SshMsgKexDhGexRequestOldCodec(), SshMsgKexDhGexRequestOld.class),
                new MessageCodec$Entry(34, new SshMsgKexDhGexRequestCodec(), SshMsgKexDhGexRequest.class),
                new MessageCodec$Entry(31, new SshMsgKexDhGexGroupCodec(), SshMsgKexDhGexGroup.class),
                new MessageCodec$Entry(32, new SshMsgKexDhGexInitCodec(), SshMsgKexDhGexInit.class),
                new MessageCodec$Entry(33, new SshMsgKexDhGexReplyCodec(publicKeyCodec, signatureCodec), SshMsgKexDhGexReply.class)
        );
    }

    public static DiffieHellmanKeyGroupExchangeMessages defaultMessages(Provider provider) {
        PublicKeyCodec publicKeyCodec = PublicKeys.init(new PublicKeyCodec(), provider);
        SignatureCodec signatureCodec = Signatures.init(new SignatureCodec());
        return new DiffieHellmanKeyGroupExchangeMessages(
                new MessageCodec$Entry(30, new SshMsgKexDhGexRequestOldCodec(), SshMsgKexDhGexRequestOld.class),
                new MessageCodec$Entry(34, new SshMsgKexDhGexRequestCodec(), SshMsgKexDhGexRequest.class),
                new MessageCodec$Entry(31, new SshMsgKexDhGexGroupCodec(), SshMsgKexDhGexGroup.class),
                new MessageCodec$Entry(32, new SshMsgKexDhGexInitCodec(), SshMsgKexDhGexInit.class),
                new MessageCodec$Entry(33, new SshMsgKexDhGexReplyCodec(publicKeyCodec, signatureCodec), SshMsgKexDhGexReply.class)
        );
    }

    @Override
    public MessageCodec update(MessageCodec codec) {
        // Installs every entry at once; the return value is whatever the codec's set returns.
        return codec.set(codecEntries);
    }
}
