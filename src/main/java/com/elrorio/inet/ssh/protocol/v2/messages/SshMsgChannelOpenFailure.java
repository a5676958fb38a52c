/*
 * Holds a refusal to open a channel, made of the recipient channel, a numeric reason code, a
 * description and a language tag. accept passes the message with the connection to its Handler's
 * handle method.
 */
package com.elrorio.inet.ssh.protocol.v2.messages;

import com.elrorio.inet.ssh.protocol.messages.Message;
import com.elrorio.inet.ssh.protocol.messages.Message$HandlerBase;
import com.elrorio.util.Preconditions;
import com.elrorio.util.k.connection.MessageTransport;

public class SshMsgChannelOpenFailure extends Message<SshMsgChannelOpenFailure.Handler> {

    public final int recipientChannel;
    /**
     * A plain int, so reason codes not listed in ChannelOpenFailureReason pass through unchanged.
     */
    public final int reasonCode;
    public final String description;
    public final String languageTag;

    public SshMsgChannelOpenFailure(int recipientChannel, int reasonCode, String description, String languageTag) {
        this.recipientChannel = recipientChannel;
        this.reasonCode = reasonCode;
        Preconditions.checkNotNull(description);
        this.description = description;
        // Both text fields must be non-null, even when there is nothing to describe.
        Preconditions.checkNotNull(languageTag);
        this.languageTag = languageTag;
    }

    public SshMsgChannelOpenFailure(int recipientChannel, ChannelOpenFailureReason reason, String description, String languageTag) {
        // The enum form stores the enum's code, so SSH_OPEN_UNKNOWN_CHANNEL_TYPE gives 3.
        this(recipientChannel, reason.code, description, languageTag);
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
        void handle(SshMsgChannelOpenFailure message, MessageTransport<Message> connection);
    }
}
