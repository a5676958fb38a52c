/*
 * Marshals the group-exchange request, three uint32 values min, n and max, written and read in
 * that order. No ordering among them is enforced here, so a message with min greater than max
 * decodes unchanged.
 */
package com.elrorio.inet.ssh.protocol.v2.marshaling;

import com.elrorio.inet.ssh.protocol.messages.Message;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.Uint32Codec;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgKexDhGexRequest;
import com.elrorio.util.io.Codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SshMsgKexDhGexRequestCodec
implements Codec<Message> {
    @Override
    public Message read(InputStream inputStream) throws IOException {
        // The field order min, n, max is fixed by the wire format, and write emits them in the
        // same order.
        int min = Uint32Codec.readValue(inputStream);
        int n = Uint32Codec.readValue(inputStream);
        int max = Uint32Codec.readValue(inputStream);
        return new SshMsgKexDhGexRequest(min, n, max);
    }

    @Override
    public void write(Message message, OutputStream outputStream) throws IOException {
        SshMsgKexDhGexRequest request = (SshMsgKexDhGexRequest)message;
        Uint32Codec.writeValue(request.min, outputStream);
        Uint32Codec.writeValue(request.n, outputStream);
        Uint32Codec.writeValue(request.max, outputStream);
    }
}
