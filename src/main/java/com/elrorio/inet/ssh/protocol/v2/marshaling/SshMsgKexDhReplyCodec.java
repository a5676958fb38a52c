/*
 * Decodes and encodes the Diffie-Hellman reply, handing the host key and signature formats to the
 * two injected codecs. Both read and write leave the host key's raw encoded bytes on the message
 * as hostKeyBlob, so the exact blob stays available after either direction.
 */
package com.elrorio.inet.ssh.protocol.v2.marshaling;

import com.elrorio.inet.ssh.protocol.messages.Message;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.MpintCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.StringCodec;
import com.elrorio.inet.ssh.protocol.v2.messages.Signature;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgKexDhReply;
import com.elrorio.util.Preconditions;
import com.elrorio.util.io.Codec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.PublicKey;

/**
 * Diffie-Hellman reply body: the host key as a string blob, then the mpint f, then the signature.
 */
public class SshMsgKexDhReplyCodec
implements Codec<Message> {
    private final Codec<PublicKey> hostKeyCodec;
    private final Codec<Signature> signatureCodec;

    public SshMsgKexDhReplyCodec(Codec<PublicKey> hostKeyCodec, Codec<Signature> signatureCodec) {
        Preconditions.checkNotNull(hostKeyCodec);
        this.hostKeyCodec = hostKeyCodec;
        Preconditions.checkNotNull(signatureCodec);
        this.signatureCodec = signatureCodec;
    }

    @Override
    public Message read(InputStream inputStream) throws IOException {
        byte[] hostKeyBlob = StringCodec.readValue(inputStream);
        // The host key codec reads from a stream over the blob alone, so however much of it that
        // codec consumes, the outer stream already sits at f.
        PublicKey hostKey = this.hostKeyCodec.read(new ByteArrayInputStream(hostKeyBlob));
        BigInteger f = MpintCodec.readValue(inputStream);
        Signature signature = this.signatureCodec.read(inputStream);
        SshMsgKexDhReply message = new SshMsgKexDhReply(hostKey, f, signature);
        // These are the bytes as they arrived, not a re-encoding of hostKey.
        message.hostKeyBlob = hostKeyBlob;
        return message;
    }

    @Override
    public void write(Message message, OutputStream outputStream) throws IOException {
        // Any other message type fails here with a ClassCastException.
        SshMsgKexDhReply reply = (SshMsgKexDhReply)message;
        // The key is encoded into a buffer first because the string prefix needs its length before
        // the bytes.
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        this.hostKeyCodec.write(reply.hostKey, buffer);
        StringCodec.writeValue(buffer.toByteArray(), 0, buffer.size(), outputStream);
        // A side effect of write: the message records the blob it was sent with.
        reply.hostKeyBlob = buffer.toByteArray();
        MpintCodec.writeValue(reply.f, outputStream);
        this.signatureCodec.write(reply.signature, outputStream);
    }
}
