/*
 * Message carrying only a recipient channel number. It extends Message directly rather than
 * SshMsgChannelRequest, so it has no reply flag. handlerClass and accept tie it to its own
 * Handler, which receives the message and the connection.
 */
package com.elrorio.inet.ssh.protocol.v2.messages;

import com.elrorio.inet.ssh.protocol.messages.Message;
import com.elrorio.inet.ssh.protocol.messages.Message$HandlerBase;
import com.elrorio.util.k.connection.MessageTransport;

public class SshMsgChannelSuccess extends Message<SshMsgChannelSuccess.Handler> {

    public final int recipientChannel;

    public SshMsgChannelSuccess(int recipientChannel) {
        this.recipientChannel = recipientChannel;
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
        void handle(SshMsgChannelSuccess message, MessageTransport<Message> connection);
    }
}
