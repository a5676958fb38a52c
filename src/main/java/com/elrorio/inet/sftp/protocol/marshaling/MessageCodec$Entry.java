package com.elrorio.inet.sftp.protocol.marshaling;

import com.elrorio.inet.sftp.protocol.messages.Message;
import com.elrorio.util.Preconditions;
import com.elrorio.util.io.Codec;

/**
 * One SFTP packet type: its type byte, the codec of the packet body and the message classes the
 * codec writes.
 */
public class MessageCodec$Entry {
    public final int messageType;
    public final Codec<Message> codec;
    public final Class[] messageClasses;

    public MessageCodec$Entry(int messageType, Codec<Message> codec, Class... messageClasses) {
        this.messageType = messageType;
        Preconditions.checkNotNull(codec);
        this.codec = codec;
        Preconditions.checkNotNull(messageClasses);
        this.messageClasses = messageClasses;
    }
}
