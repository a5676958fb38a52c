package com.elrorio.inet.scp.protocol.marshaling;

import com.elrorio.inet.scp.protocol.messages.Message;
import com.elrorio.inet.scp.protocol.messages.OkMessage;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The OK reply is its message id byte alone: there is no body to read or write.
 */
public class OkMessageCodec extends CodecBase {

    public Message read(InputStream stream) throws IOException {
        return new OkMessage();
    }

    public void write(Message message, OutputStream stream) throws IOException {
    }

}
