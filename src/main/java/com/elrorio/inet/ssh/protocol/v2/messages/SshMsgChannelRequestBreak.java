/*
 * Message holding a break request for a channel: the shared channel and reply fields plus a break
 * length in milliseconds, stored as given with no range check. accept forwards it with the
 * connection to the handle method of the matching Handler, so callers receive this concrete type.
 */
package com.elrorio.inet.ssh.protocol.v2.messages;

import com.elrorio.inet.ssh.protocol.messages.Message;
import com.elrorio.inet.ssh.protocol.messages.Message$HandlerBase;
import com.elrorio.util.k.connection.MessageTransport;

public class SshMsgChannelRequestBreak extends SshMsgChannelRequest<SshMsgChannelRequestBreak.Handler> {

    public final int breakLengthMillis;

    public SshMsgChannelRequestBreak(int recipientChannel, boolean wantReply, int breakLengthMillis) {
        super(recipientChannel, wantReply);
        this.breakLengthMillis = breakLengthMillis;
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
        void handle(SshMsgChannelRequestBreak message, MessageTransport<Message> connection);
    }
}
