/*
 * Converts the body of an EC Diffie-Hellman reply: the server host key wrapped in a string, the
 * server's ephemeral key Q_S as a point on the configured curve, then the signature. Reading and
 * writing both record the exact host key bytes in the message's hostKeyBlob.
 */
package com.elrorio.inet.ssh.protocol.v2.marshaling;

import com.elrorio.inet.ssh.protocol.messages.Message;
import com.elrorio.inet.ssh.protocol.v2.marshaling.keys.EcPublicKeyCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.StringCodec;
import com.elrorio.inet.ssh.protocol.v2.messages.Signature;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgKexEcdhReply;
import com.elrorio.util.Preconditions;
import com.elrorio.util.io.Codec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.PublicKey;

/**
 * EC Diffie-Hellman reply body: the host key as a string blob, the server's ephemeral public key
 * as an encoded point string, then the signature.
 */
public class SshMsgKexEcdhReplyCodec
implements Codec<Message> {
    private final Codec<PublicKey> hostKeyCodec;
    private final Codec<Signature> signatureCodec;
    private final String curveIdentifier;
    // a provider name or a Provider
    private final Object provider;

    public SshMsgKexEcdhReplyCodec(Codec<PublicKey> hostKeyCodec, Codec<Signature> signatureCodec, String curveIdentifier, Object provider) {
        Preconditions.checkNotNull(hostKeyCodec);
        this.hostKeyCodec = hostKeyCodec;
        Preconditions.checkNotNull(signatureCodec);
        this.signatureCodec = signatureCodec;
        Preconditions.checkNotNull(curveIdentifier);
        this.curveIdentifier = curveIdentifier;
        this.provider = provider;
    }

    @Override
    public Message read(InputStream inputStream) throws IOException {
        byte[] hostKeyBlob = StringCodec.readValue(inputStream);
        // Parsing from a separate stream over the blob confines the host key codec to the blob's
        // bytes, so it cannot run on into Q_S.
        PublicKey hostKey = this.hostKeyCodec.read(new ByteArrayInputStream(hostKeyBlob));
        PublicKey qs = EcPublicKeyCodec.readValue(this.curveIdentifier, this.provider, inputStream);
        Signature signature = this.signatureCodec.read(inputStream);
        SshMsgKexEcdhReply message = new SshMsgKexEcdhReply(hostKey, qs, signature);
        // The raw blob is stored alongside the parsed key, since a re-encoding of the key might
        // not match the bytes the peer sent.
        message.hostKeyBlob = hostKeyBlob;
        return message;
    }

    @Override
    public void write(Message message, OutputStream outputStream) throws IOException {
        SshMsgKexEcdhReply reply = (SshMsgKexEcdhReply)message;
        // The key is encoded into a buffer first because the string's length prefix must precede
        // its contents.
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        this.hostKeyCodec.write(reply.hostKey, buffer);
        StringCodec.writeValue(buffer.toByteArray(), 0, buffer.size(), outputStream);
        // Records the blob as sent, so this side works from the same bytes the peer receives.
        reply.hostKeyBlob = buffer.toByteArray();
        EcPublicKeyCodec.writeValue(reply.qs, outputStream);
        this.signatureCodec.write(reply.signature, outputStream);
    }
}
