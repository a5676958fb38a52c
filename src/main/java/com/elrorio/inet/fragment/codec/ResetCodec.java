/*
 * Converts a CloseMessage to and from a stream as its int message id and nothing more, through
 * IntCodec.
 */
package com.elrorio.inet.fragment.codec;

import com.elrorio.inet.net.connection.message.AddressedMessage;
import com.elrorio.inet.net.connection.message.CloseMessage;
import com.elrorio.util.io.Codec;
import com.elrorio.util.io.codec.IntCodec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Close: the message id alone.
 */
public class ResetCodec implements Codec<AddressedMessage> {
    @Override
    public AddressedMessage read(InputStream stream) throws IOException {
        return new CloseMessage(IntCodec.readInt(stream));
    }

    @Override
    public void write(AddressedMessage ad, OutputStream stream) throws IOException {
        // Any AddressedMessage other than a CloseMessage fails here with ClassCastException,
        // before the stream is touched.
        CloseMessage message = (CloseMessage) ad;
        IntCodec.writeInt(message.messageId, stream);
    }
}
