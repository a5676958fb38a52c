/*
 * Reads and writes a readlink request as a uint32 id and the link path as a UTF-8 string.
 */
package com.elrorio.inet.sftp.protocol.v4.marshaling;

import com.elrorio.inet.sftp.protocol.messages.Message;
import com.elrorio.inet.sftp.protocol.v4.messages.SshFxpReadLink;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.StringCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.Uint32Codec;
import com.elrorio.util.io.Codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SshFxpReadLinkCodec implements Codec<Message> {

    @Override
    public Message read(InputStream in) throws IOException {
        // Both values come from in in argument order, and the path is decoded as UTF-8 rather than
        // kept as bytes.
        return new SshFxpReadLink(Uint32Codec.readValue(in), StringCodec.readUtf8Value(in));
    }

    @Override
    public void write(Message message, OutputStream out) throws IOException {
        final SshFxpReadLink msg = (SshFxpReadLink) message;
        Uint32Codec.writeValue(msg.id, out);
        StringCodec.writeUtf8Value(msg.path, out);
    }
}
