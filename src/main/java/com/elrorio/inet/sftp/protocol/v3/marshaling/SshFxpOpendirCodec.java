/*
 * Marshals an open-directory request made up of a 32-bit request id followed by a UTF-8 directory
 * path. Read and write handle the two fields in the same order.
 */
package com.elrorio.inet.sftp.protocol.v3.marshaling;

import com.elrorio.inet.sftp.protocol.messages.Message;
import com.elrorio.inet.sftp.protocol.v3.messages.SshFxpOpendir;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.StringCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.Uint32Codec;
import com.elrorio.util.io.Codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SshFxpOpendirCodec implements Codec<Message> {

    @Override
    public Message read(InputStream input) throws IOException {
        int id = Uint32Codec.readValue(input);
        // The path is decoded as UTF-8 text; the handle that the reply returns for this request
        // travels as raw bytes instead.
        String path = StringCodec.readUtf8Value(input);
        return new SshFxpOpendir(id, path);
    }

    @Override
    public void write(Message msg, OutputStream output) throws IOException {
        // The cast rejects other Message types with ClassCastException, and the id precedes the
        // path to mirror read.
        SshFxpOpendir opendir = (SshFxpOpendir)msg;
        Uint32Codec.writeValue(opendir.id, output);
        StringCodec.writeUtf8Value(opendir.path, output);
    }

}
