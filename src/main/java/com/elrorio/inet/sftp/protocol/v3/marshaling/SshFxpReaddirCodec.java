/*
 * Marshals a read-directory request made up of a 32-bit request id followed by a directory handle
 * as an opaque byte string. Read and write handle the two fields in the same order.
 */
package com.elrorio.inet.sftp.protocol.v3.marshaling;

import com.elrorio.inet.sftp.protocol.messages.Message;
import com.elrorio.inet.sftp.protocol.v3.messages.SshFxpReaddir;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.StringCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.Uint32Codec;
import com.elrorio.util.io.Codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SshFxpReaddirCodec implements Codec<Message> {

    @Override
    public Message read(InputStream input) throws IOException {
        int id = Uint32Codec.readValue(input);
        // The handle is kept as raw bytes and is not treated as text or a path.
        byte[] handle = StringCodec.readValue(input);
        return new SshFxpReaddir(id, handle);
    }

    @Override
    public void write(Message msg, OutputStream output) throws IOException {
        // The cast rejects other Message types with ClassCastException, and the id precedes the
        // handle to mirror read.
        SshFxpReaddir readdir = (SshFxpReaddir)msg;
        Uint32Codec.writeValue(readdir.id, output);
        StringCodec.writeValue(readdir.handle, output);
    }

}
