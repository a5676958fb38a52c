/*
 * Converts the body of an EC Diffie-Hellman init message, the client's ephemeral key Q_C, reading
 * it as a point on the curve fixed when the codec is built and writing it back from the key.
 */
package com.elrorio.inet.ssh.protocol.v2.marshaling;

import com.elrorio.inet.ssh.protocol.messages.Message;
import com.elrorio.inet.ssh.protocol.v2.marshaling.keys.EcPublicKeyCodec;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgKexEcdhInit;
import com.elrorio.util.Preconditions;
import com.elrorio.util.io.Codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.PublicKey;

/**
 * EC Diffie-Hellman init body: the client's ephemeral public key as an encoded point string on
 * the named curve.
 */
public class SshMsgKexEcdhInitCodec
implements Codec<Message> {
    /**
     * Names the curve every read decodes against, so one codec instance serves one curve only.
     */
    private final String curveIdentifier;
    // a provider name or a Provider
    private final Object provider;

    public SshMsgKexEcdhInitCodec(String curveIdentifier, Object provider) {
        Preconditions.checkNotNull(curveIdentifier);
        this.curveIdentifier = curveIdentifier;
        // The provider is not checked, so it may be null; whatever it holds is passed straight to
        // EcPublicKeyCodec on each read.
        this.provider = provider;
    }

    @Override
    public Message read(InputStream inputStream) throws IOException {
        PublicKey qc = EcPublicKeyCodec.readValue(this.curveIdentifier, this.provider, inputStream);
        return new SshMsgKexEcdhInit(qc);
    }

    @Override
    public void write(Message message, OutputStream outputStream) throws IOException {
        EcPublicKeyCodec.writeValue(((SshMsgKexEcdhInit)message).qc, outputStream);
    }
}
