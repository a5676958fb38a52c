/*
 * Converts a Diffie-Hellman group-exchange group message to and from its wire form: two
 * multiple-precision integers, the prime p followed by the generator g.
 */
package com.elrorio.inet.ssh.protocol.v2.marshaling;

import com.elrorio.inet.ssh.protocol.messages.Message;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.MpintCodec;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgKexDhGexGroup;
import com.elrorio.util.io.Codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;

public class SshMsgKexDhGexGroupCodec
implements Codec<Message> {
    @Override
    public Message read(InputStream inputStream) throws IOException {
        // Order matters: p is read before g, matching write below, and swapping either side would
        // pair the wrong values.
        BigInteger p = MpintCodec.readValue(inputStream);
        BigInteger g = MpintCodec.readValue(inputStream);
        return new SshMsgKexDhGexGroup(p, g);
    }

    @Override
    public void write(Message message, OutputStream outputStream) throws IOException {
        SshMsgKexDhGexGroup group = (SshMsgKexDhGexGroup)message;
        MpintCodec.writeValue(group.p, outputStream);
        MpintCodec.writeValue(group.g, outputStream);
    }
}
