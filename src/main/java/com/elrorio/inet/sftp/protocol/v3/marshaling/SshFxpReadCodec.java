/*
 * Marshals a read request: a 32-bit request id, an opaque handle byte string, a 64-bit file
 * offset, and a 32-bit length to read. Read and write both walk these four fields in this fixed
 * order.
 */
package com.elrorio.inet.sftp.protocol.v3.marshaling;

import com.elrorio.inet.sftp.protocol.messages.Message;
import com.elrorio.inet.sftp.protocol.v3.messages.SshFxpRead;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.StringCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.Uint32Codec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.Uint64Codec;
import com.elrorio.util.io.Codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SshFxpReadCodec implements Codec<Message> {

    @Override
    public Message read(InputStream input) throws IOException {
        int id = Uint32Codec.readValue(input);
        // The handle stays as undecoded bytes, exactly as it was received in an earlier handle
        // reply.
        byte[] handle = StringCodec.readValue(input);
        // The offset is the only 64-bit field here, so files past 4 GiB can be addressed; the
        // length that follows is only 32-bit.
        long offset = Uint64Codec.readValue(input);
        int length = Uint32Codec.readValue(input);
        return new SshFxpRead(id, handle, offset, length);
    }

    @Override
    public void write(Message msg, OutputStream output) throws IOException {
        // Other Message types fail the cast with ClassCastException; the write order id, handle,
        // offset, length mirrors read.
        SshFxpRead read = (SshFxpRead)msg;
        Uint32Codec.writeValue(read.id, output);
        StringCodec.writeValue(read.handle, output);
        Uint64Codec.writeValue(read.offset, output);
        Uint32Codec.writeValue(read.length, output);
    }

}
