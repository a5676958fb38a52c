/*
 * Reads and writes an mkdir request as a uint32 id, a UTF-8 path and an attributes block; write
 * emits the fields in the same order read consumes them.
 */
package com.elrorio.inet.sftp.protocol.v4.marshaling;

import com.elrorio.inet.sftp.protocol.messages.Message;
import com.elrorio.inet.sftp.protocol.v4.messages.SshFxpMkdir;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.StringCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.Uint32Codec;
import com.elrorio.util.io.Codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SshFxpMkdirCodec implements Codec<Message> {

    @Override
    public Message read(InputStream in) throws IOException {
        // The attributes block comes last, so FileAttributesCodec.readValue has to consume exactly
        // its own bytes for anything after this message to stay aligned.
        return new SshFxpMkdir(Uint32Codec.readValue(in), StringCodec.readUtf8Value(in), FileAttributesCodec.readValue(in));
    }

    @Override
    public void write(Message message, OutputStream out) throws IOException {
        final SshFxpMkdir msg = (SshFxpMkdir) message;
        Uint32Codec.writeValue(msg.id, out);
        StringCodec.writeUtf8Value(msg.path, out);
        FileAttributesCodec.writeValue(msg.attributes, out);
    }
}
