/*
 * Holds a channel open confirmation with the opener's channel as recipient, the confirming side's
 * own channel, and its window and packet limits. accept passes it with the connection to its
 * Handler's handle method.
 */
package com.elrorio.inet.ssh.protocol.v2.messages;

import com.elrorio.inet.ssh.protocol.messages.Message;
import com.elrorio.inet.ssh.protocol.messages.Message$HandlerBase;
import com.elrorio.util.k.connection.MessageTransport;

public class SshMsgChannelOpenConfirmation extends Message<SshMsgChannelOpenConfirmation.Handler> {

    /**
     * Both channel numbers are stored as given, without checks; the window size is a long while
     * the packet size is an int.
     */
    public final int recipientChannel;
    public final int senderChannel;
    public final long initialWindowSize;
    public final int maxPacketSize;

    public SshMsgChannelOpenConfirmation(int recipientChannel, int senderChannel, long initialWindowSize, int maxPacketSize) {
        this.recipientChannel = recipientChannel;
        this.senderChannel = senderChannel;
        this.initialWindowSize = initialWindowSize;
        this.maxPacketSize = maxPacketSize;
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
        void handle(SshMsgChannelOpenConfirmation message, MessageTransport<Message> connection);
    }
}
