/*
 * Marshals the reply that hands a handle back to a request. It carries a 32-bit request id
 * followed by the handle as an opaque length-prefixed byte string, and read and write walk these
 * two fields in the same order.
 */
package com.elrorio.inet.sftp.protocol.v3.marshaling;

import com.elrorio.inet.sftp.protocol.messages.Message;
import com.elrorio.inet.sftp.protocol.v3.messages.SshFxpHandle;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.StringCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.Uint32Codec;
import com.elrorio.util.io.Codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SshFxpHandleCodec implements Codec<Message> {

    @Override
    public Message read(InputStream input) throws IOException {
        // The id read here matches the reply to its request, and the handle bytes are kept
        // undecoded.
        int id = Uint32Codec.readValue(input);
        byte[] handle = StringCodec.readValue(input);
        return new SshFxpHandle(id, handle);
    }

    @Override
    public void write(Message msg, OutputStream output) throws IOException {
        // The cast throws ClassCastException for any other Message type, and the write order
        // mirrors read so the message round-trips.
        SshFxpHandle handle = (SshFxpHandle)msg;
        Uint32Codec.writeValue(handle.id, output);
        StringCodec.writeValue(handle.handle, output);
    }

}
