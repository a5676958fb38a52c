/*
 * Encodes and decodes a file-status request that names an already open handle. On the wire it is a
 * 32-bit request id followed by the handle as a length-prefixed byte string.
 */
package com.elrorio.inet.sftp.protocol.v3.marshaling;

import com.elrorio.inet.sftp.protocol.messages.Message;
import com.elrorio.inet.sftp.protocol.v3.messages.SshFxpFstat;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.StringCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.Uint32Codec;
import com.elrorio.util.io.Codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SshFxpFstatCodec implements Codec<Message> {

    /**
     * Reads the id first and then the handle, kept as raw bytes rather than decoded as UTF-8 text.
     */
    @Override
    public Message read(InputStream input) throws IOException {
        int id = Uint32Codec.readValue(input);
        byte[] handle = StringCodec.readValue(input);
        return new SshFxpFstat(id, handle);
    }

    @Override
    public void write(Message msg, OutputStream output) throws IOException {
        // Passing any other Message subtype fails here with a ClassCastException; the fields are
        // then written in the same order that read consumes them.
        SshFxpFstat fstat = (SshFxpFstat)msg;
        Uint32Codec.writeValue(fstat.id, output);
        StringCodec.writeValue(fstat.handle, output);
    }

}
