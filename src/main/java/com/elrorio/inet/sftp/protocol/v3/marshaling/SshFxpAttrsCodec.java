/*
 * Encodes and decodes the body of an ATTRS reply after its type byte: a uint32 request id, then
 * the attribute block, whose layout FileAttributesCodec owns. Write emits the fields in the same
 * order that read expects them.
 */
package com.elrorio.inet.sftp.protocol.v3.marshaling;

import com.elrorio.inet.sftp.protocol.messages.Message;
import com.elrorio.inet.sftp.protocol.v3.messages.FileAttributes;
import com.elrorio.inet.sftp.protocol.v3.messages.SshFxpAttrs;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.Uint32Codec;
import com.elrorio.util.io.Codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads and writes an ATTRS reply: request id, then the attributes.
 */
public class SshFxpAttrsCodec implements Codec<Message> {

    @Override
    public Message read(InputStream input) throws IOException {
        int id = Uint32Codec.readValue(input);
        FileAttributes attributes = FileAttributesCodec.readValue(input);
        return new SshFxpAttrs(id, attributes);
    }

    @Override
    public void write(Message msg, OutputStream output) throws IOException {
        // Any other message type fails this cast with a ClassCastException; MessageCodec only
        // sends here the classes registered with this codec's entry.
        SshFxpAttrs attrs = (SshFxpAttrs)msg;
        Uint32Codec.writeValue(attrs.id, output);
        FileAttributesCodec.writeValue(attrs.attributes, output);
    }

}
