/*
 * Marshals the plain Diffie-Hellman init message, a single mpint e, with the same layout as the
 * group-exchange init but a distinct message type.
 */
package com.elrorio.inet.ssh.protocol.v2.marshaling;

import com.elrorio.inet.ssh.protocol.messages.Message;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.MpintCodec;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgKexDhInit;
import com.elrorio.util.io.Codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;

public class SshMsgKexDhInitCodec
implements Codec<Message> {
    @Override
    public Message read(InputStream inputStream) throws IOException {
        // e is decoded unchanged, with no range check here, and write emits it through the same
        // mpint encoding.
        BigInteger e = MpintCodec.readValue(inputStream);
        return new SshMsgKexDhInit(e);
    }

    @Override
    public void write(Message message, OutputStream outputStream) throws IOException {
        MpintCodec.writeValue(((SshMsgKexDhInit)message).e, outputStream);
    }
}
