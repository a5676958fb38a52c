/*
 * Converts a WRITE request between stream bytes and an SshFxpWrite: a uint32 id, the handle as a
 * byte string, a uint64 file offset held in a long, then the data as a byte string.
 */
package com.elrorio.inet.sftp.protocol.v4.marshaling;

import com.elrorio.inet.sftp.protocol.messages.Message;
import com.elrorio.inet.sftp.protocol.v4.messages.SshFxpWrite;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.StringCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.Uint32Codec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.Uint64Codec;
import com.elrorio.util.io.Codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads and writes a WRITE request: request id, the handle, the offset, then the data.
 */
public class SshFxpWriteCodec implements Codec<Message> {

    @Override
    public Message read(InputStream input) throws IOException {
        int id = Uint32Codec.readValue(input);
        byte[] handle = StringCodec.readValue(input);
        long offset = Uint64Codec.readValue(input);
        byte[] data = StringCodec.readValue(input);
        return new SshFxpWrite(id, handle, offset, data);
    }

    @Override
    public void write(Message msg, OutputStream output) throws IOException {
        SshFxpWrite write = (SshFxpWrite)msg;
        Uint32Codec.writeValue(write.id, output);
        StringCodec.writeValue(write.handle, output);
        Uint64Codec.writeValue(write.offset, output);
        // Only dataLength bytes of write.data, starting at dataOffset, are sent with a length
        // prefix, whereas read stores the whole received string as data; for example dataOffset 4
        // and dataLength 10 send bytes 4 to 13 only.
        StringCodec.writeValue(write.data, write.dataOffset, write.dataLength, output);
    }

}
