/*
 * Key exchange reply carrying a host PublicKey, a BigInteger f and a Signature, each passed to
 * Preconditions.checkNotNull. Its fields mirror SshMsgKexDhGexReply. hostKeyBlob is again public
 * and non-final, and the constructor does not set it, so it is null until assigned elsewhere.
 * accept sends the message and the connection to the Handler declared below.
 */
package com.elrorio.inet.ssh.protocol.v2.messages;

import com.elrorio.inet.ssh.protocol.messages.Message;
import com.elrorio.inet.ssh.protocol.messages.Message$HandlerBase;
import com.elrorio.util.Preconditions;
import com.elrorio.util.k.connection.MessageTransport;
import java.math.BigInteger;
import java.security.PublicKey;

public class SshMsgKexDhReply extends Message<SshMsgKexDhReply.Handler> {

    public final PublicKey hostKey;
    public final BigInteger f;
    public final Signature signature;
    // the host key as received or written, for the exchange hash
    public byte[] hostKeyBlob;

    public SshMsgKexDhReply(PublicKey hostKey, BigInteger f, Signature signature) {
        Preconditions.checkNotNull(hostKey);
        this.hostKey = hostKey;
        Preconditions.checkNotNull(f);
        this.f = f;
        Preconditions.checkNotNull(signature);
        this.signature = signature;
    }

    @Override
    public Class<Handler> handlerClass() {
        return Handler.class;
    }

    @Override
    public void accept(Handler handler, MessageTransport<Message> connection) {
        handler.handle(this, connection);
    }

    public interface Handler extends Message$HandlerBase {
        void handle(SshMsgKexDhReply message, MessageTransport<Message> connection);
    }
}
