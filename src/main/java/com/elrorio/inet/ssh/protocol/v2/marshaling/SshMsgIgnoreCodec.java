/*
 * Decodes and encodes an ignore message whose body is one SSH string of arbitrary bytes, kept as
 * the message's data. Reading can fall back to a shared empty array instead of failing, and
 * writing emits the stored bytes as a length-prefixed string.
 */
package com.elrorio.inet.ssh.protocol.v2.marshaling;

import com.elrorio.inet.ssh.protocol.messages.Message;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.StringCodec;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgIgnore;
import com.elrorio.util.io.Codec;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SshMsgIgnoreCodec
implements Codec<Message> {
    /**
     * Shared zero-length array, so every empty result refers to the same instance.
     */
    private static final byte[] emptyBytes = new byte[0];

    @Override
    public Message read(InputStream inputStream) throws IOException {
        byte[] data = emptyBytes;
        try {
            // With no string table set and no bytes available, the read is skipped, so an empty
            // body gives empty data rather than an EOF.
            if (MessageCodec.getStringTable() == null && inputStream.available() <= 0) {
                data = emptyBytes;
            } else {
                data = StringCodec.readValue(inputStream);
            } } catch (EOFException eOFException) {
            // a truncated message is treated as carrying no data
        }
        return new SshMsgIgnore(data);
    }

    @Override
    public void write(Message message, OutputStream outputStream) throws IOException {
        StringCodec.writeValue(((SshMsgIgnore)message).data, outputStream);
    }
}
