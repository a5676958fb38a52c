/*
 * Encodes an OpenMessage as three ints through IntCodec: message id, source port, target port;
 * read decodes them in that order and builds the message.
 */
package com.elrorio.inet.fragment.codec;

import com.elrorio.inet.net.connection.message.AddressedMessage;
import com.elrorio.inet.net.connection.message.OpenMessage;
import com.elrorio.util.io.Codec;
import com.elrorio.util.io.codec.IntCodec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Open: message id, source port and target port.
 */
public class AckCodec implements Codec<AddressedMessage> {
    @Override
    public AddressedMessage read(InputStream stream) throws IOException {
        int messageId = IntCodec.readInt(stream);
        int sourcePort = IntCodec.readInt(stream);
        // The target port is read last, as the constructor's third argument, matching write's
        // order.
        return new OpenMessage(messageId, sourcePort, IntCodec.readInt(stream));
    }

    @Override
    public void write(AddressedMessage ad, OutputStream stream) throws IOException {
        // Any AddressedMessage other than OpenMessage fails this cast with ClassCastException.
        OpenMessage message = (OpenMessage) ad;
        IntCodec.writeInt(message.messageId, stream);
        IntCodec.writeInt(message.sourcePort, stream);
        IntCodec.writeInt(message.targetPort, stream);
    }
}
