/*
 * Converts a RENAME request between stream bytes and an SshFxpRename: a uint32 id, then two UTF-8
 * strings.
 */
package com.elrorio.inet.sftp.protocol.v4.marshaling;

import com.elrorio.inet.sftp.protocol.messages.Message;
import com.elrorio.inet.sftp.protocol.v4.messages.SshFxpRename;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.StringCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.Uint32Codec;
import com.elrorio.util.io.Codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads and writes a RENAME request: request id, the old path, then the new path.
 */
public class SshFxpRenameCodec implements Codec<Message> {

    @Override
    public Message read(InputStream input) throws IOException {
        int id = Uint32Codec.readValue(input);
        String oldPath = StringCodec.readUtf8Value(input);
        // Order matters: both paths use the same encoding, so swapping these reads, or the writes
        // below, would silently reverse the rename.
        String newPath = StringCodec.readUtf8Value(input);
        return new SshFxpRename(id, oldPath, newPath);
    }

    @Override
    public void write(Message msg, OutputStream output) throws IOException {
        // Any Message other than SshFxpRename fails this cast.
        SshFxpRename rename = (SshFxpRename)msg;
        Uint32Codec.writeValue(rename.id, output);
        StringCodec.writeUtf8Value(rename.oldPath, output);
        StringCodec.writeUtf8Value(rename.newPath, output);
    }

}
