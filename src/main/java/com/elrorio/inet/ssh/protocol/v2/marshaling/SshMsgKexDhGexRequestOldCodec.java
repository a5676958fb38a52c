/*
 * Marshals the older single-value group-exchange request, whose body is just one uint32 n, the
 * preferred group size, with no minimum or maximum.
 */
package com.elrorio.inet.ssh.protocol.v2.marshaling;

import com.elrorio.inet.ssh.protocol.messages.Message;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.Uint32Codec;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgKexDhGexRequestOld;
import com.elrorio.util.io.Codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SshMsgKexDhGexRequestOldCodec
implements Codec<Message> {
    @Override
    public Message read(InputStream inputStream) throws IOException {
        // Only n is read, and any trailing bytes are left unconsumed by this codec.
        int n = Uint32Codec.readValue(inputStream);
        return new SshMsgKexDhGexRequestOld(n);
    }

    @Override
    public void write(Message message, OutputStream outputStream) throws IOException {
        Uint32Codec.writeValue(((SshMsgKexDhGexRequestOld)message).n, outputStream);
    }
}
