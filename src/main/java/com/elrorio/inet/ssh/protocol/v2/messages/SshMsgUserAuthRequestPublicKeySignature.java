/*
 * A public-key user-auth request that carries a signature along with the algorithm name and the
 * key. Its own Handler interface, reached through handlerClass and accept, keeps it apart from the
 * unsigned public-key request.
 */
package com.elrorio.inet.ssh.protocol.v2.messages;

import com.elrorio.inet.ssh.protocol.messages.Message;
import com.elrorio.inet.ssh.protocol.messages.Message$HandlerBase;
import com.elrorio.util.Preconditions;
import com.elrorio.util.k.connection.MessageTransport;
import java.security.PublicKey;

public class SshMsgUserAuthRequestPublicKeySignature extends SshMsgUserAuthRequest<SshMsgUserAuthRequestPublicKeySignature.Handler> {

    public final String publicKeyAlgorithm;
    public final PublicKey publicKey;
    /**
     * Signature is not imported, so the name resolves to a class in this same package, not to
     * java.security.Signature.
     */
    public final Signature signature;

    public SshMsgUserAuthRequestPublicKeySignature(String username, String serviceName, String publicKeyAlgorithm, PublicKey publicKey, Signature signature) {
        // All five arguments must be non-null. The checks run in parameter order, with the two
        // names checked first by the base class.
        super(username, serviceName);
        Preconditions.checkNotNull(publicKeyAlgorithm);
        this.publicKeyAlgorithm = publicKeyAlgorithm;
        Preconditions.checkNotNull(publicKey);
        this.publicKey = publicKey;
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
        void handle(SshMsgUserAuthRequestPublicKeySignature message, MessageTransport<Message> connection);
    }
}
