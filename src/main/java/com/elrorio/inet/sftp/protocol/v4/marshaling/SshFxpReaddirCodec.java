/*
 * Reads and writes a readdir request: a uint32 id, then a directory handle kept as raw string
 * bytes.
 */
package com.elrorio.inet.sftp.protocol.v4.marshaling;

import com.elrorio.inet.sftp.protocol.messages.Message;
import com.elrorio.inet.sftp.protocol.v4.messages.SshFxpReaddir;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.StringCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.Uint32Codec;
import com.elrorio.util.io.Codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SshFxpReaddirCodec implements Codec<Message> {

    @Override
    public Message read(InputStream in) throws IOException {
        // The handle uses the byte variant of StringCodec, so it is carried unchanged rather than
        // decoded as text.
        return new SshFxpReaddir(Uint32Codec.readValue(in), StringCodec.readValue(in));
    }

    @Override
    public void write(Message message, OutputStream out) throws IOException {
        final SshFxpReaddir msg = (SshFxpReaddir) message;
        Uint32Codec.writeValue(msg.id, out);
        StringCodec.writeValue(msg.handle, out);
    }
}
