/*
 * Encodes a DataMessage as four ints through IntCodec: message id, source port, window size and
 * flags; read decodes them in that order and passes them to the constructor in the same order.
 */
package com.elrorio.inet.fragment.codec;

import com.elrorio.inet.net.connection.message.AddressedMessage;
import com.elrorio.inet.net.connection.message.DataMessage;
import com.elrorio.util.io.Codec;
import com.elrorio.util.io.codec.IntCodec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Data header: message id, source port, window size and flags.
 */
public class HeaderCodec implements Codec<AddressedMessage> {
    @Override
    public AddressedMessage read(InputStream stream) throws IOException {
        int messageId = IntCodec.readInt(stream);
        int sourcePort = IntCodec.readInt(stream);
        int windowSize = IntCodec.readInt(stream);
        // The flags int is read last, as the constructor's fourth argument after the three locals,
        // so the order matches write.
        return new DataMessage(messageId, sourcePort, windowSize, IntCodec.readInt(stream));
    }

    @Override
    public void write(AddressedMessage ad, OutputStream stream) throws IOException {
        DataMessage message = (DataMessage) ad;
        IntCodec.writeInt(message.messageId, stream);
        IntCodec.writeInt(message.sourcePort, stream);
        IntCodec.writeInt(message.windowSize, stream);
        IntCodec.writeInt(message.flags, stream);
    }
}
