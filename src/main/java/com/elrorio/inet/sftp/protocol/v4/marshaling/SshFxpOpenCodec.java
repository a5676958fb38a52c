/*
 * Reads and writes an open request: a uint32 id, a UTF-8 filename, a uint32 open-flags word
 * converted by FileOpenFlagsFormat, and an attributes block.
 */
package com.elrorio.inet.sftp.protocol.v4.marshaling;

import com.elrorio.inet.sftp.protocol.messages.Message;
import com.elrorio.inet.sftp.protocol.v4.messages.SshFxpOpen;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.StringCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.Uint32Codec;
import com.elrorio.util.io.Codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SshFxpOpenCodec implements Codec<Message> {

    @Override
    public Message read(InputStream in) throws IOException {
        // The four fields are read in argument order, left to right; the flags are parsed from
        // their uint32 before the attributes are read.
        return new SshFxpOpen(Uint32Codec.readValue(in), StringCodec.readUtf8Value(in),
                              FileOpenFlagsFormat.parse(Uint32Codec.readValue(in)), FileAttributesCodec.readValue(in));
    }

    @Override
    public void write(Message message, OutputStream out) throws IOException {
        final SshFxpOpen msg = (SshFxpOpen) message;
        Uint32Codec.writeValue(msg.id, out);
        StringCodec.writeUtf8Value(msg.filename, out);
        // format turns msg.openFlags back into the uint32 form that parse takes on read.
        Uint32Codec.writeValue(FileOpenFlagsFormat.format(msg.openFlags), out);
        FileAttributesCodec.writeValue(msg.attributes, out);
    }
}
