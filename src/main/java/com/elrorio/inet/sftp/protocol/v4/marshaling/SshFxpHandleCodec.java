/*
 * Reads and writes a handle reply: a uint32 request id followed by the handle as raw string bytes,
 * with no text decoding.
 */
package com.elrorio.inet.sftp.protocol.v4.marshaling;

import com.elrorio.inet.sftp.protocol.messages.Message;
import com.elrorio.inet.sftp.protocol.v4.messages.SshFxpHandle;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.StringCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.Uint32Codec;
import com.elrorio.util.io.Codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SshFxpHandleCodec implements Codec<Message> {

    @Override
    public Message read(InputStream in) throws IOException {
        // Left-to-right argument evaluation reads the id before the handle, matching the write
        // order below.
        return new SshFxpHandle(Uint32Codec.readValue(in), StringCodec.readValue(in));
    }

    @Override
    public void write(Message message, OutputStream out) throws IOException {
        final SshFxpHandle msg = (SshFxpHandle) message;
        Uint32Codec.writeValue(msg.id, out);
        StringCodec.writeValue(msg.handle, out);
    }
}
