/*
 * Message that closes the connection with an integer reason code, a description and a language
 * tag. It can be built from a raw code or from a DisconnectReason, whose code field is taken over
 * as the reason code.
 */
package com.elrorio.inet.ssh.protocol.v2.messages;

import com.elrorio.inet.ssh.protocol.messages.Message;
import com.elrorio.inet.ssh.protocol.messages.Message$HandlerBase;
import com.elrorio.util.Preconditions;
import com.elrorio.util.k.connection.MessageTransport;

public class SshMsgDisconnect extends Message<SshMsgDisconnect.Handler> {

    public final int reasonCode;
    public final String description;
    public final String languageTag;

    public SshMsgDisconnect(int reasonCode, String description, String languageTag) {
        this.reasonCode = reasonCode;
        Preconditions.checkNotNull(description);
        this.description = description;
        Preconditions.checkNotNull(languageTag);
        this.languageTag = languageTag;
    }

    public SshMsgDisconnect(DisconnectReason reason, String description, String languageTag) {
        // Delegates to the int constructor with reason.code, so the same string checks apply. A
        // null reason throws NullPointerException on the field access before any of those checks
        // run.
        this(reason.code, description, languageTag);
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
        void handle(SshMsgDisconnect message, MessageTransport<Message> connection);
    }
}
