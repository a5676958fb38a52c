/*
 * A user-auth banner message holding the banner text and a language tag. handlerClass tells a
 * dispatcher which Handler to find, and accept calls that handler with this message and the
 * connection.
 */
package com.elrorio.inet.ssh.protocol.v2.messages;

import com.elrorio.inet.ssh.protocol.messages.Message;
import com.elrorio.inet.ssh.protocol.messages.Message$HandlerBase;
import com.elrorio.util.Preconditions;
import com.elrorio.util.k.connection.MessageTransport;

public class SshMsgUserAuthBanner extends Message<SshMsgUserAuthBanner.Handler> {

    public final String message;
    public final String languageTag;

    public SshMsgUserAuthBanner(String message, String languageTag) {
        // Each string goes through the null check just before it is set, so a null message fails
        // before languageTag is looked at.
        Preconditions.checkNotNull(message);
        this.message = message;
        Preconditions.checkNotNull(languageTag);
        this.languageTag = languageTag;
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
        void handle(SshMsgUserAuthBanner message, MessageTransport<Message> connection);
    }
}
