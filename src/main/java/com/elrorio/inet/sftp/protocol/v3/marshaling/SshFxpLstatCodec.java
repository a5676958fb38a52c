/*
 * Marshals a link-status request made up of a 32-bit request id followed by a path encoded as a
 * UTF-8 string. Read and write handle the two fields in the same order.
 */
package com.elrorio.inet.sftp.protocol.v3.marshaling;

import com.elrorio.inet.sftp.protocol.messages.Message;
import com.elrorio.inet.sftp.protocol.v3.messages.SshFxpLstat;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.StringCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.Uint32Codec;
import com.elrorio.util.io.Codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SshFxpLstatCodec implements Codec<Message> {

    @Override
    public Message read(InputStream input) throws IOException {
        // The path is decoded as UTF-8 text, unlike the byte-string handles that other requests
        // carry.
        int id = Uint32Codec.readValue(input);
        String path = StringCodec.readUtf8Value(input);
        return new SshFxpLstat(id, path);
    }

    @Override
    public void write(Message msg, OutputStream output) throws IOException {
        // Any other Message type fails the cast with ClassCastException; the id is written before
        // the path to mirror read.
        SshFxpLstat lstat = (SshFxpLstat)msg;
        Uint32Codec.writeValue(lstat.id, output);
        StringCodec.writeUtf8Value(lstat.path, output);
    }

}
