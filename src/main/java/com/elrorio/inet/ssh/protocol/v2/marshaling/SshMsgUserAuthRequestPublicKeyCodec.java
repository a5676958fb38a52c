/*
 * Reads and writes the publickey method. The fields are a boolean that says whether a signature is
 * present, the algorithm name, the key blob wrapped as a string, and then the signature when the
 * flag is true. The key and signature formats are handled by the two codecs given to the
 * constructor, and read and write use the same field order.
 */
package com.elrorio.inet.ssh.protocol.v2.marshaling;

import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.StringCodec;
import com.elrorio.inet.ssh.protocol.v2.messages.Signature;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgUserAuthRequest;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgUserAuthRequestPublicKey;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgUserAuthRequestPublicKeySignature;
import com.elrorio.util.Preconditions;
import com.elrorio.util.io.BytesInputStream;
import com.elrorio.util.io.ByteArrayBuffer;
import com.elrorio.util.io.Codec;
import com.elrorio.util.io.codec.BooleanCodec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.PublicKey;

/**
 * Marshals public key authentication requests.
 */
public class SshMsgUserAuthRequestPublicKeyCodec implements SshMsgUserAuthRequestCodec.MethodCodec {
    /**
     * Sees only the bytes inside the string wrapper, never the surrounding stream.
     */
    private final Codec<PublicKey> publicKeyCodec;
    /**
     * Works directly on the message stream; no length wrapper is added around the signature here.
     */
    private final Codec<Signature> signatureCodec;

    public SshMsgUserAuthRequestPublicKeyCodec(Codec<PublicKey> publicKeyCodec, Codec<Signature> signatureCodec) {
        Preconditions.checkNotNull(publicKeyCodec);
        this.publicKeyCodec = publicKeyCodec;
        Preconditions.checkNotNull(signatureCodec);
        this.signatureCodec = signatureCodec;
    }

    public SshMsgUserAuthRequest read(InputStream in, String username, String serviceName) throws IOException {
        // The flag comes before the algorithm and the key on the wire, but it only decides whether
        // a signature is read after them.
        boolean hasSignature = BooleanCodec.readBoolean(in);
        String publicKeyAlgorithm = StringCodec.readUsAsciiValue(in);

        // The blob is read whole and parsed from its own stream, so the key codec cannot read past
        // the blob's length.
        BytesInputStream publicKeyBytes = new BytesInputStream(StringCodec.readValue(in));
        PublicKey publicKey = publicKeyCodec.read(publicKeyBytes);

        if (hasSignature) {
            Signature signature = signatureCodec.read(in);

            return new SshMsgUserAuthRequestPublicKeySignature(username, serviceName, publicKeyAlgorithm, publicKey, signature);
        }

        return new SshMsgUserAuthRequestPublicKey(username, serviceName, publicKeyAlgorithm, publicKey);
    }

    public void write(SshMsgUserAuthRequest msg, OutputStream out) throws IOException {
        // With a null string table, a signature request writes true, then the key, then the
        // signature. Any other message must be a plain SshMsgUserAuthRequestPublicKey, or the cast
        // below fails.
        if (MessageCodec.getStringTable() == null && msg instanceof SshMsgUserAuthRequestPublicKeySignature) {
            SshMsgUserAuthRequestPublicKeySignature signatureRequest = (SshMsgUserAuthRequestPublicKeySignature) msg;
            BooleanCodec.writeBoolean(true, out);
            StringCodec.writeUsAsciiValue(signatureRequest.publicKeyAlgorithm, out);

            // The key is encoded into a buffer first because its byte count is needed before the
            // bytes themselves, as the string's length.
            ByteArrayBuffer publicKeyBytes = new ByteArrayBuffer();
            publicKeyCodec.write(signatureRequest.publicKey, publicKeyBytes);
            StringCodec.writeValue(publicKeyBytes.getData(), 0, publicKeyBytes.getCount(), out);

            signatureCodec.write(signatureRequest.signature, out);

            return;
        }

        SshMsgUserAuthRequestPublicKey request = (SshMsgUserAuthRequestPublicKey) msg;
        BooleanCodec.writeBoolean(false, out);
        StringCodec.writeUsAsciiValue(request.publicKeyAlgorithm, out);

        ByteArrayBuffer publicKeyBytes = new ByteArrayBuffer();
        publicKeyCodec.write(request.publicKey, publicKeyBytes);
        StringCodec.writeValue(publicKeyBytes.getData(), 0, publicKeyBytes.getCount(), out);
    }
}
