/*
 * Converts a PayloadMessage to and from a stream as an int message id followed by the payload
 * bytes with their length prefix, in that same order both ways, with IntCodec and
 * LengthPrefixedBytesCodec doing the encoding.
 */
package com.elrorio.inet.fragment.codec;

import com.elrorio.inet.net.connection.message.AddressedMessage;
import com.elrorio.inet.net.connection.message.PayloadMessage;
import com.elrorio.util.io.Codec;
import com.elrorio.util.io.codec.IntCodec;
import com.elrorio.util.h.codec.LengthPrefixedBytesCodec;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Payload: message id and the length-prefixed payload.
 */
public class PayloadCodec implements Codec<AddressedMessage> {
    @Override
    public AddressedMessage read(InputStream stream) throws IOException {
        int messageId = IntCodec.readInt(stream);
        return new PayloadMessage(messageId, LengthPrefixedBytesCodec.readBytes(stream));
    }

    @Override
    public void write(AddressedMessage ad, OutputStream stream) throws IOException {
        // The cast makes this codec accept only a PayloadMessage; any other AddressedMessage fails
        // with ClassCastException before anything is written.
        PayloadMessage message = (PayloadMessage) ad;
        IntCodec.writeInt(message.messageId, stream);
        LengthPrefixedBytesCodec.writeBytes(message.payload, stream);
    }
}
