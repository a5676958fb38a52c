/*
 * A fixed table of ten message types, with ids 0 through 9 each paired with a message class and
 * its codec, plus a helper that loads the table into a MessageRegistry.
 */
package com.elrorio.inet.fragment.codec;

import com.elrorio.inet.net.connection.message.BlockMessage;
import com.elrorio.inet.net.connection.message.DataMessage;
import com.elrorio.inet.net.connection.message.ListMessage;
import com.elrorio.inet.net.connection.message.OpenMessage;
import com.elrorio.inet.net.connection.message.PingMessage;
import com.elrorio.inet.net.connection.message.PongMessage;
import com.elrorio.inet.net.connection.message.CloseMessage;
import com.elrorio.inet.net.connection.message.ErrorMessage;
import com.elrorio.inet.net.connection.message.SequencedMessage;
import com.elrorio.inet.net.connection.message.TimeMessage2;

public class MessageTypes {

    /**
     * Every id fits in the registry's single type byte. The array reference is final, but its
     * elements can still be reassigned by any code.
     */
    public static final MessageType[] TYPES = {
            new MessageType(0, BlockMessage.class, new DataMessageCodec()),
            new MessageType(1, DataMessage.class, new HeaderCodec()),
            new MessageType(2, OpenMessage.class, new AckCodec()),
            new MessageType(3, ListMessage.class, new ListMessageCodec()),
            new MessageType(4, TimeMessage2.class, new StatusCodec()),
            new MessageType(5, SequencedMessage.class, new ErrorCodec()),
            new MessageType(6, ErrorMessage.class, new CloseCodec()),
            new MessageType(7, CloseMessage.class, new ResetCodec()),
            new MessageType(8, PongMessage.class, new WindowCodec()),
            new MessageType(9, PingMessage.class, new EmptyCodec())
    };

    /**
     * No instances. Only the static table and the helper are used.
     */
    private MessageTypes() {}

    /**
     * Returns the same registry that was passed in. Any existing entries with ids 0–9 or with
     * these classes are replaced.
     */
    public static MessageRegistry registerTypes(MessageRegistry messageRegistry) {
        return messageRegistry.register(TYPES);
    }
}
