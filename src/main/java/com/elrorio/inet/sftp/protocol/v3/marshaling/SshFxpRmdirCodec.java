/*
 * Encodes and decodes the body of an RMDIR request after its type byte: a uint32 request id, then
 * the directory path as a length-prefixed string decoded as UTF-8. Write mirrors the same order.
 */
package com.elrorio.inet.sftp.protocol.v3.marshaling;

import com.elrorio.inet.sftp.protocol.messages.Message;
import com.elrorio.inet.sftp.protocol.v3.messages.SshFxpRmdir;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.StringCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.Uint32Codec;
import com.elrorio.util.io.Codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads and writes an RMDIR request: request id, then the directory path.
 */
public class SshFxpRmdirCodec implements Codec<Message> {

    @Override
    public Message read(InputStream input) throws IOException {
        int id = Uint32Codec.readValue(input);
        String path = StringCodec.readUtf8Value(input);
        return new SshFxpRmdir(id, path);
    }

    @Override
    public void write(Message msg, OutputStream output) throws IOException {
        // The cast only succeeds for SshFxpRmdir.
        SshFxpRmdir rmdir = (SshFxpRmdir)msg;
        Uint32Codec.writeValue(rmdir.id, output);
        StringCodec.writeUtf8Value(rmdir.path, output);
    }

}
