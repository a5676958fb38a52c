/*
 * Message holding a channel request as a type string and an opaque byte array rather than as
 * parsed fields. It is routed to its own Handler in the same way as the typed requests.
 */
package com.elrorio.inet.ssh.protocol.v2.messages;

import com.elrorio.inet.ssh.protocol.messages.Message;
import com.elrorio.inet.ssh.protocol.messages.Message$HandlerBase;
import com.elrorio.util.Preconditions;
import com.elrorio.util.k.connection.MessageTransport;

public class SshMsgChannelRequestUnknown extends SshMsgChannelRequest<SshMsgChannelRequestUnknown.Handler> {

    public final String requestType;
    public final byte[] data;

    /**
     * The parameter order differs from the other request classes: the type string comes between
     * the channel number and the reply flag, so arguments copied from a sibling constructor need
     * reordering.
     */
    public SshMsgChannelRequestUnknown(int recipientChannel, String requestType, boolean wantReply, byte[] data) {
        super(recipientChannel, wantReply);
        Preconditions.checkNotNull(requestType);
        this.requestType = requestType;
        Preconditions.checkNotNull(data);
        this.data = data;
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
        void handle(SshMsgChannelRequestUnknown message, MessageTransport<Message> connection);
    }
}
