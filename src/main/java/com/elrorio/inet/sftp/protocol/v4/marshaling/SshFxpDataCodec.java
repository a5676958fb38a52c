/*
 * Converts a DATA reply between stream bytes and an SshFxpData; read and write handle the uint32
 * id and then the length-prefixed byte string in the same order, so a change to one method must be
 * mirrored in the other.
 */
package com.elrorio.inet.sftp.protocol.v4.marshaling;

import com.elrorio.inet.sftp.protocol.messages.Message;
import com.elrorio.inet.sftp.protocol.v4.messages.SshFxpData;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.StringCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.Uint32Codec;
import com.elrorio.util.io.Codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads and writes a DATA reply: request id, then the data read.
 */
public class SshFxpDataCodec implements Codec<Message> {

    @Override
    public Message read(InputStream input) throws IOException {
        int id = Uint32Codec.readValue(input);
        // Kept as raw bytes, not decoded as text.
        byte[] data = StringCodec.readValue(input);
        return new SshFxpData(id, data);
    }

    @Override
    public void write(Message msg, OutputStream output) throws IOException {
        SshFxpData data = (SshFxpData)msg;
        Uint32Codec.writeValue(data.id, output);
        StringCodec.writeValue(data.data, output);
    }

}
