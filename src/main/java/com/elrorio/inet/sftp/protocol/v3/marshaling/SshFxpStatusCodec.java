/*
 * Encodes and decodes the body of a STATUS reply after its type byte: a uint32 request id, a
 * uint32 status code, a human-readable message and a language tag. Read and write handle the four
 * fields in the same order.
 */
package com.elrorio.inet.sftp.protocol.v3.marshaling;

import com.elrorio.inet.sftp.protocol.messages.Message;
import com.elrorio.inet.sftp.protocol.v3.messages.SshFxpStatus;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.StringCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.Uint32Codec;
import com.elrorio.util.io.Codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads and writes a STATUS reply: request id, the status code, the message and its language tag.
 */
public class SshFxpStatusCodec implements Codec<Message> {

    @Override
    public Message read(InputStream input) throws IOException {
        int id = Uint32Codec.readValue(input);
        int code = Uint32Codec.readValue(input);
        // The message text is decoded as UTF-8.
        String message = StringCodec.readUtf8Value(input);
        // The language tag uses US-ASCII, not UTF-8, in both directions.
        String languageTag = StringCodec.readUsAsciiValue(input);
        return new SshFxpStatus(id, code, message, languageTag);
    }

    @Override
    public void write(Message msg, OutputStream output) throws IOException {
        SshFxpStatus status = (SshFxpStatus)msg;
        Uint32Codec.writeValue(status.id, output);
        Uint32Codec.writeValue(status.code, output);
        StringCodec.writeUtf8Value(status.message, output);
        StringCodec.writeUsAsciiValue(status.languageTag, output);
    }

}
