/*
 * Message carrying a debug text, a language tag and a flag asking that the text always be shown.
 * Both strings go through Preconditions.checkNotNull, while the boolean is stored as given. accept
 * delivers the message and the connection to the Handler interface returned by handlerClass.
 */
package com.elrorio.inet.ssh.protocol.v2.messages;

import com.elrorio.inet.ssh.protocol.messages.Message;
import com.elrorio.inet.ssh.protocol.messages.Message$HandlerBase;
import com.elrorio.util.Preconditions;
import com.elrorio.util.k.connection.MessageTransport;

public class SshMsgDebug extends Message<SshMsgDebug.Handler> {

    /**
     * Only stored here; nothing in this class acts on the flag.
     */
    public final boolean alwaysDisplay;
    public final String message;
    public final String languageTag;

    public SshMsgDebug(boolean alwaysDisplay, String message, String languageTag) {
        this.alwaysDisplay = alwaysDisplay;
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
        void handle(SshMsgDebug message, MessageTransport<Message> connection);
    }
}
