/*
 * Converts a PongMessage to and from a stream as its int message id alone, through IntCodec.
 */
package com.elrorio.inet.fragment.codec;

import com.elrorio.inet.net.connection.message.AddressedMessage;
import com.elrorio.inet.net.connection.message.PongMessage;
import com.elrorio.util.io.Codec;
import com.elrorio.util.io.codec.IntCodec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Pong: the message id alone.
 */
public class WindowCodec implements Codec<AddressedMessage> {
    @Override
    public AddressedMessage read(InputStream stream) throws IOException {
        return new PongMessage(IntCodec.readInt(stream));
    }

    @Override
    public void write(AddressedMessage ad, OutputStream stream) throws IOException {
        // Any AddressedMessage other than a PongMessage fails with ClassCastException here, before
        // any byte is written.
        PongMessage message = (PongMessage) ad;
        IntCodec.writeInt(message.messageId, stream);
    }
}
