/*
 * Converts a TimeMessage2 to and from a stream as an int message id followed by its long
 * timestamp, written and read in that same order through IntCodec and LongCodec.
 */
package com.elrorio.inet.fragment.codec;

import com.elrorio.inet.net.connection.message.AddressedMessage;
import com.elrorio.inet.net.connection.message.TimeMessage2;
import com.elrorio.util.io.Codec;
import com.elrorio.util.io.codec.IntCodec;
import com.elrorio.util.h.codec.LongCodec;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Time: message id and timestamp.
 */
public class StatusCodec implements Codec<AddressedMessage> {
    @Override
    public AddressedMessage read(InputStream stream) throws IOException {
        int messageId = IntCodec.readInt(stream);
        return new TimeMessage2(messageId, LongCodec.readLong(stream));
    }

    @Override
    public void write(AddressedMessage ad, OutputStream stream) throws IOException {
        // Only a TimeMessage2 passes this cast; any other AddressedMessage fails with
        // ClassCastException and nothing is written.
        TimeMessage2 message = (TimeMessage2) ad;
        IntCodec.writeInt(message.messageId, stream);
        LongCodec.writeLong(message.timestamp, stream);
    }
}
