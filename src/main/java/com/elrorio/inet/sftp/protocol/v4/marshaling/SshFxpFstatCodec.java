/*
 * Reads and writes an fstat request: a uint32 id, the handle bytes, then a uint32 flag word that
 * FileAttributeFlagsFormat converts to and from msg.flags.
 */
package com.elrorio.inet.sftp.protocol.v4.marshaling;

import com.elrorio.inet.sftp.protocol.messages.Message;
import com.elrorio.inet.sftp.protocol.v4.messages.SshFxpFstat;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.StringCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.Uint32Codec;
import com.elrorio.util.io.Codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SshFxpFstatCodec implements Codec<Message> {

    @Override
    public Message read(InputStream in) throws IOException {
        // Arguments are evaluated left to right, which keeps id, handle and flag word in wire
        // order; the flag word is parsed only after the handle has been read.
        return new SshFxpFstat(Uint32Codec.readValue(in), StringCodec.readValue(in), FileAttributeFlagsFormat.parse(Uint32Codec.readValue(in)));
    }

    @Override
    public void write(Message message, OutputStream out) throws IOException {
        final SshFxpFstat msg = (SshFxpFstat) message;
        Uint32Codec.writeValue(msg.id, out);
        StringCodec.writeValue(msg.handle, out);
        // The flags go back through format so that the uint32 written here has the form that parse
        // takes on read.
        Uint32Codec.writeValue(FileAttributeFlagsFormat.format(msg.flags), out);
    }
}
