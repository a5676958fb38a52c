/*
 * Encodes and decodes the body of a STAT request after its type byte: a uint32 request id, then
 * the path as a length-prefixed string decoded as UTF-8. Write emits the same two fields in order.
 */
package com.elrorio.inet.sftp.protocol.v3.marshaling;

import com.elrorio.inet.sftp.protocol.messages.Message;
import com.elrorio.inet.sftp.protocol.v3.messages.SshFxpStat;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.StringCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.Uint32Codec;
import com.elrorio.util.io.Codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads and writes a STAT request: request id, then the path.
 */
public class SshFxpStatCodec implements Codec<Message> {

    @Override
    public Message read(InputStream input) throws IOException {
        int id = Uint32Codec.readValue(input);
        String path = StringCodec.readUtf8Value(input);
        return new SshFxpStat(id, path);
    }

    @Override
    public void write(Message msg, OutputStream output) throws IOException {
        SshFxpStat stat = (SshFxpStat)msg;
        Uint32Codec.writeValue(stat.id, output);
        StringCodec.writeUtf8Value(stat.path, output);
    }

}
