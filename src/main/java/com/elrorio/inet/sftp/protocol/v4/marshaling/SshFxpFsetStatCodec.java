/*
 * Reads and writes an fsetstat request body as a uint32 request id, then the handle as an opaque
 * SSH string, then the file attributes block, in that order.
 */
package com.elrorio.inet.sftp.protocol.v4.marshaling;

import com.elrorio.inet.sftp.protocol.messages.Message;
import com.elrorio.inet.sftp.protocol.v4.messages.SshFxpFsetStat;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.StringCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.Uint32Codec;
import com.elrorio.util.io.Codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SshFxpFsetStatCodec implements Codec<Message> {

    @Override
    public Message read(InputStream in) throws IOException {
        // Java evaluates constructor arguments left to right, so the three reads take the wire
        // fields in order; reordering the arguments would misread the stream.
        return new SshFxpFsetStat(Uint32Codec.readValue(in), StringCodec.readValue(in), FileAttributesCodec.readValue(in));
    }

    @Override
    public void write(Message message, OutputStream out) throws IOException {
        final SshFxpFsetStat msg = (SshFxpFsetStat) message;
        Uint32Codec.writeValue(msg.id, out);
        StringCodec.writeValue(msg.handle, out);
        FileAttributesCodec.writeValue(msg.attributes, out);
    }
}
