/*
 * Converts a REALPATH request between stream bytes and an SshFxpRealPath; both methods walk the
 * same sequence, a uint32 id followed by a length-prefixed string, so the field order must match
 * on both sides.
 */
package com.elrorio.inet.sftp.protocol.v4.marshaling;

import com.elrorio.inet.sftp.protocol.messages.Message;
import com.elrorio.inet.sftp.protocol.v4.messages.SshFxpRealPath;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.StringCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.Uint32Codec;
import com.elrorio.util.io.Codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads and writes a REALPATH request: request id, then the path.
 */
public class SshFxpRealPathCodec implements Codec<Message> {

    @Override
    public Message read(InputStream input) throws IOException {
        int id = Uint32Codec.readValue(input);
        // Decoded as UTF-8, matching writeUtf8Value in write, so non-ASCII paths survive a
        // read-then-write round trip.
        String path = StringCodec.readUtf8Value(input);
        return new SshFxpRealPath(id, path);
    }

    @Override
    public void write(Message msg, OutputStream output) throws IOException {
        SshFxpRealPath path = (SshFxpRealPath)msg;
        Uint32Codec.writeValue(path.id, output);
        StringCodec.writeUtf8Value(path.path, output);
    }

}
