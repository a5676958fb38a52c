/*
 * Key exchange message carrying one PublicKey, qc, checked with Preconditions.checkNotNull. Unlike
 * the Diffie-Hellman init messages, it holds a key object rather than a BigInteger. accept routes
 * it with the connection to its own Handler.
 */
package com.elrorio.inet.ssh.protocol.v2.messages;

import com.elrorio.inet.ssh.protocol.messages.Message;
import com.elrorio.inet.ssh.protocol.messages.Message$HandlerBase;
import com.elrorio.util.Preconditions;
import com.elrorio.util.k.connection.MessageTransport;
import java.security.PublicKey;

public class SshMsgKexEcdhInit extends Message<SshMsgKexEcdhInit.Handler> {

    public final PublicKey qc;

    public SshMsgKexEcdhInit(PublicKey qc) {
        Preconditions.checkNotNull(qc);
        this.qc = qc;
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
        void handle(SshMsgKexEcdhInit message, MessageTransport<Message> connection);
    }
}
