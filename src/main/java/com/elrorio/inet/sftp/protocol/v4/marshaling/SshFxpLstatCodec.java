/*
 * Reads and writes an lstat request: a uint32 id, the path as a UTF-8 string, and a uint32 flag
 * word mapped through FileAttributeFlagsFormat.
 */
package com.elrorio.inet.sftp.protocol.v4.marshaling;

import com.elrorio.inet.sftp.protocol.messages.Message;
import com.elrorio.inet.sftp.protocol.v4.messages.SshFxpLstat;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.StringCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.Uint32Codec;
import com.elrorio.util.io.Codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SshFxpLstatCodec implements Codec<Message> {

    @Override
    public Message read(InputStream in) throws IOException {
        // Unlike handles, which stay raw bytes, the path is decoded as UTF-8; the three reads run
        // in the order the arguments are evaluated, left to right.
        return new SshFxpLstat(Uint32Codec.readValue(in), StringCodec.readUtf8Value(in), FileAttributeFlagsFormat.parse(Uint32Codec.readValue(in)));
    }

    @Override
    public void write(Message message, OutputStream out) throws IOException {
        final SshFxpLstat msg = (SshFxpLstat) message;
        Uint32Codec.writeValue(msg.id, out);
        // The path is written with the UTF-8 variant to match readUtf8Value on the reading side.
        StringCodec.writeUtf8Value(msg.path, out);
        Uint32Codec.writeValue(FileAttributeFlagsFormat.format(msg.flags), out);
    }
}
