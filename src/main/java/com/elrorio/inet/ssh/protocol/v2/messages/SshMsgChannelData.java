/*
 * Carries channel data as a slice of a byte array, along with the recipient channel number. accept
 * delivers the message and the connection to its Handler's handle method.
 */
package com.elrorio.inet.ssh.protocol.v2.messages;

import com.elrorio.inet.ssh.protocol.messages.Message;
import com.elrorio.inet.ssh.protocol.messages.Message$HandlerBase;
import com.elrorio.util.Preconditions;
import com.elrorio.util.k.connection.MessageTransport;

public class SshMsgChannelData extends Message<SshMsgChannelData.Handler> {

    public final int recipientChannel;
    public final byte[] data;
    public final int offset;
    public final int length;

    public SshMsgChannelData(int recipientChannel, byte[] data, int offset, int length) {
        this.recipientChannel = recipientChannel;
        Preconditions.checkNotNull(data);
        // The array is kept, not copied, and offset and length are not checked against it, so the
        // caller must leave those bytes unchanged while the message is in use.
        this.data = data;
        this.offset = offset;
        this.length = length;
    }

    public SshMsgChannelData(int recipientChannel, byte[] data) {
        // data.length is read before the null check runs, so a null array fails here with
        // NullPointerException.
        this(recipientChannel, data, 0, data.length);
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
        void handle(SshMsgChannelData message, MessageTransport<Message> connection);
    }
}
