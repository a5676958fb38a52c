/*
 * Converts the body of a public key OK message: the key algorithm name as a US-ASCII string, then
 * the public key wrapped in a string blob. The key itself is turned to and from bytes by the codec
 * passed in.
 */
package com.elrorio.inet.ssh.protocol.v2.marshaling;

import com.elrorio.inet.ssh.protocol.messages.Message;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.StringCodec;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgUserAuthPkOk;
import com.elrorio.util.Preconditions;
import com.elrorio.util.io.Codec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.PublicKey;

/**
 * Public key OK body: the key algorithm name, then the key blob the server accepts.
 */
public class SshMsgUserAuthPkOkCodec
implements Codec<Message> {
    private final Codec<PublicKey> publicKeyCodec;

    public SshMsgUserAuthPkOkCodec(Codec<PublicKey> publicKeyCodec) {
        Preconditions.checkNotNull(publicKeyCodec);
        this.publicKeyCodec = publicKeyCodec;
    }

    @Override
    public Message read(InputStream inputStream) throws IOException {
        String publicKeyAlgorithm = StringCodec.readUsAsciiValue(inputStream);
        // The blob is read whole first and parsed from its own stream, which limits the key codec
        // to the blob's bytes.
        PublicKey publicKey = this.publicKeyCodec.read(new ByteArrayInputStream(StringCodec.readValue(inputStream)));
        return new SshMsgUserAuthPkOk(publicKeyAlgorithm, publicKey);
    }

    @Override
    public void write(Message message, OutputStream outputStream) throws IOException {
        SshMsgUserAuthPkOk ok = (SshMsgUserAuthPkOk)message;
        StringCodec.writeUsAsciiValue(ok.publicKeyAlgorithm, outputStream);
        // Buffering the encoded key gives its length, which the string prefix needs before the
        // contents.
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        this.publicKeyCodec.write(ok.publicKey, buffer);
        StringCodec.writeValue(buffer.toByteArray(), 0, buffer.size(), outputStream);
    }
}
