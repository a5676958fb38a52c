/*
 * Encodes an ErrorMessage as its message id alone, one int through IntCodec; read wraps the
 * decoded int in a new ErrorMessage.
 */
package com.elrorio.inet.fragment.codec;

import com.elrorio.inet.net.connection.message.AddressedMessage;
import com.elrorio.inet.net.connection.message.ErrorMessage;
import com.elrorio.util.io.Codec;
import com.elrorio.util.io.codec.IntCodec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Error: the message id alone.
 */
public class CloseCodec implements Codec<AddressedMessage> {
    @Override
    public AddressedMessage read(InputStream stream) throws IOException {
        return new ErrorMessage(IntCodec.readInt(stream));
    }

    @Override
    public void write(AddressedMessage ad, OutputStream stream) throws IOException {
        // Only an ErrorMessage passes this cast; any other AddressedMessage throws
        // ClassCastException before writing.
        ErrorMessage message = (ErrorMessage) ad;
        IntCodec.writeInt(message.messageId, stream);
    }
}
