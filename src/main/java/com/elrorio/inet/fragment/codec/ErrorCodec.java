/*
 * Encodes a SequencedMessage as an int message id through IntCodec followed by a long sequence
 * through LongCodec; read takes the id first, then the sequence.
 */
package com.elrorio.inet.fragment.codec;

import com.elrorio.inet.net.connection.message.AddressedMessage;
import com.elrorio.inet.net.connection.message.SequencedMessage;
import com.elrorio.util.io.Codec;
import com.elrorio.util.io.codec.IntCodec;
import com.elrorio.util.h.codec.LongCodec;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Sequence: message id and sequence number.
 */
public class ErrorCodec implements Codec<AddressedMessage> {
    @Override
    public AddressedMessage read(InputStream stream) throws IOException {
        int messageId = IntCodec.readInt(stream);
        // The sequence is read after the id, matching write; reversing them would misread both
        // values.
        return new SequencedMessage(messageId, LongCodec.readLong(stream));
    }

    @Override
    public void write(AddressedMessage ad, OutputStream stream) throws IOException {
        SequencedMessage message = (SequencedMessage) ad;
        IntCodec.writeInt(message.messageId, stream);
        LongCodec.writeLong(message.sequence, stream);
    }
}
