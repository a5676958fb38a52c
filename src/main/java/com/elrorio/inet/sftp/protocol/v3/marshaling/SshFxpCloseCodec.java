/*
 * Encodes and decodes the body of a CLOSE request after its type byte: a uint32 request id, then
 * the handle as a length-prefixed string that is kept as raw bytes, not decoded as text.
 */
package com.elrorio.inet.sftp.protocol.v3.marshaling;

import com.elrorio.inet.sftp.protocol.messages.Message;
import com.elrorio.inet.sftp.protocol.v3.messages.SshFxpClose;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.StringCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.Uint32Codec;
import com.elrorio.util.io.Codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads and writes a CLOSE request: request id, then the handle.
 */
public class SshFxpCloseCodec implements Codec<Message> {

    @Override
    public Message read(InputStream input) throws IOException {
        int id = Uint32Codec.readValue(input);
        byte[] handle = StringCodec.readValue(input);
        return new SshFxpClose(id, handle);
    }

    @Override
    public void write(Message msg, OutputStream output) throws IOException {
        // The cast fails for any message other than SshFxpClose, so this codec must only be
        // registered for that class.
        SshFxpClose close = (SshFxpClose)msg;
        Uint32Codec.writeValue(close.id, output);
        StringCodec.writeValue(close.handle, output);
    }

}
