/*
 * Reads and writes a read request: a uint32 id, raw handle bytes, a uint64 offset and a uint32
 * length, in that order.
 */
package com.elrorio.inet.sftp.protocol.v4.marshaling;

import com.elrorio.inet.sftp.protocol.messages.Message;
import com.elrorio.inet.sftp.protocol.v4.messages.SshFxpRead;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.StringCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.Uint32Codec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.Uint64Codec;
import com.elrorio.util.io.Codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SshFxpReadCodec implements Codec<Message> {

    @Override
    public Message read(InputStream in) throws IOException {
        // Arguments evaluate left to right, so id, handle, offset and length are taken in wire
        // order; because Uint32Codec yields an int, a wire length of 0xFFFFFFFF comes back as -1.
        return new SshFxpRead(Uint32Codec.readValue(in), StringCodec.readValue(in), Uint64Codec.readValue(in), Uint32Codec.readValue(in));
    }

    @Override
    public void write(Message message, OutputStream out) throws IOException {
        final SshFxpRead msg = (SshFxpRead) message;
        Uint32Codec.writeValue(msg.id, out);
        StringCodec.writeValue(msg.handle, out);
        Uint64Codec.writeValue(msg.offset, out);
        Uint32Codec.writeValue(msg.length, out);
    }
}
