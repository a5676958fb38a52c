/*
 * Key exchange reply holding a host PublicKey, a second PublicKey qs and a Signature, all passed
 * to Preconditions.checkNotNull. It matches the Diffie-Hellman reply messages except that a key
 * object replaces the BigInteger. hostKeyBlob is public and non-final, and the constructor never
 * sets it, leaving it null until assigned.
 */
package com.elrorio.inet.ssh.protocol.v2.messages;

import com.elrorio.inet.ssh.protocol.messages.Message;
import com.elrorio.inet.ssh.protocol.messages.Message$HandlerBase;
import com.elrorio.util.Preconditions;
import com.elrorio.util.k.connection.MessageTransport;
import java.security.PublicKey;

public class SshMsgKexEcdhReply extends Message<SshMsgKexEcdhReply.Handler> {

    public final PublicKey hostKey;
    public final PublicKey qs;
    public final Signature signature;
    // the host key as received or written, for the exchange hash
    public byte[] hostKeyBlob;

    public SshMsgKexEcdhReply(PublicKey hostKey, PublicKey qs, Signature signature) {
        Preconditions.checkNotNull(hostKey);
        this.hostKey = hostKey;
        Preconditions.checkNotNull(qs);
        this.qs = qs;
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
        void handle(SshMsgKexEcdhReply message, MessageTransport<Message> connection);
    }
}
