/*
 * Reads and writes the body of an RSA signature as one SSH string holding the raw signature bytes.
 * SignatureCodec has already handled the identifier. It passes the identifier to read, which
 * stores it in the Signature unchanged.
 */
package com.elrorio.inet.ssh.protocol.v2.marshaling.keys;

import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.StringCodec;
import com.elrorio.inet.ssh.protocol.v2.messages.Signature;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class RsaSignatureCodec implements SignatureCodec$EntryCodec {

    @Override
    public Signature read(String identifier, InputStream inputStream) throws IOException {
        byte[] blob = StringCodec.readValue(inputStream);
        return new Signature(identifier, blob);
    }

    @Override
    public void write(Signature signature, OutputStream outputStream) throws IOException {
        StringCodec.writeValue(signature.blob, outputStream);
    }

}
