/*
 * Encodes and decodes the body of a SETSTAT request after its type byte: a uint32 request id, the
 * path as a length-prefixed UTF-8 string, then the attribute block handled by FileAttributesCodec.
 * Read and write use these three fields in the same order.
 */
package com.elrorio.inet.sftp.protocol.v3.marshaling;

import com.elrorio.inet.sftp.protocol.messages.Message;
import com.elrorio.inet.sftp.protocol.v3.messages.FileAttributes;
import com.elrorio.inet.sftp.protocol.v3.messages.SshFxpSetStat;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.StringCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.Uint32Codec;
import com.elrorio.util.io.Codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads and writes a SETSTAT request: request id, the path, then the attributes to set.
 */
public class SshFxpSetStatCodec implements Codec<Message> {

    @Override
    public Message read(InputStream input) throws IOException {
        int id = Uint32Codec.readValue(input);
        String path = StringCodec.readUtf8Value(input);
        // The attribute block comes last, after the path string has been fully consumed.
        FileAttributes attributes = FileAttributesCodec.readValue(input);
        return new SshFxpSetStat(id, path, attributes);
    }

    @Override
    public void write(Message msg, OutputStream output) throws IOException {
        SshFxpSetStat setStat = (SshFxpSetStat)msg;
        Uint32Codec.writeValue(setStat.id, output);
        StringCodec.writeUtf8Value(setStat.path, output);
        FileAttributesCodec.writeValue(setStat.attributes, output);
    }

}
