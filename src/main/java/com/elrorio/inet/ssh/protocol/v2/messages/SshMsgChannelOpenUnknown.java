/*
 * Carries a channel-open message whose channel type is kept only as a string, with the rest of its
 * payload as raw bytes, and routes it to a handler typed for this class. The three shared channel
 * values go to the SshMsgChannelOpen superclass. handlerClass names the handler interface, and
 * accept hands this message and the connection to that handler's handle method.
 */
package com.elrorio.inet.ssh.protocol.v2.messages;

import com.elrorio.inet.ssh.protocol.messages.Message;
import com.elrorio.inet.ssh.protocol.messages.Message$HandlerBase;
import com.elrorio.util.Preconditions;
import com.elrorio.util.k.connection.MessageTransport;

public class SshMsgChannelOpenUnknown extends SshMsgChannelOpen<SshMsgChannelOpenUnknown.Handler> {

    public final String channelType;
    public final byte[] data;

    public SshMsgChannelOpenUnknown(String channelType, int senderChannel, long initialWindowSize, int maxPacketSize, byte[] data) {
        super(senderChannel, initialWindowSize, maxPacketSize);
        Preconditions.checkNotNull(channelType);
        this.channelType = channelType;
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
        void handle(SshMsgChannelOpenUnknown message, MessageTransport<Message> connection);
    }
}
