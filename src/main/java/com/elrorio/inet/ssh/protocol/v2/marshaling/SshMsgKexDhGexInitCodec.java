/*
 * Marshals the group-exchange init message, whose body is one mpint e, the client's Diffie-Hellman
 * public value; read and write are exact inverses.
 */
package com.elrorio.inet.ssh.protocol.v2.marshaling;

import com.elrorio.inet.ssh.protocol.messages.Message;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.MpintCodec;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgKexDhGexInit;
import com.elrorio.util.io.Codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;

public class SshMsgKexDhGexInitCodec
implements Codec<Message> {
    @Override
    public Message read(InputStream inputStream) throws IOException {
        // e is decoded as it stands, with no range check in this codec.
        BigInteger e = MpintCodec.readValue(inputStream);
        return new SshMsgKexDhGexInit(e);
    }

    @Override
    public void write(Message message, OutputStream outputStream) throws IOException {
        MpintCodec.writeValue(((SshMsgKexDhGexInit)message).e, outputStream);
    }
}
