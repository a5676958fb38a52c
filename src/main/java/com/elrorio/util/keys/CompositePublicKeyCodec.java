/*
 * Reads and writes a public key of any of three kinds by handing the bytes to CompositeCodec
 * together with the RSA, DSA and EC codecs. Reading first loads the whole stream into a
 * ByteArrayResource and decodes it with codecs built from this instance's provider. Writing
 * encodes into an in-memory resource with codecs that take no provider from this instance, then
 * copies the finished bytes to the output.
 */
package com.elrorio.util.keys;

import com.elrorio.util.IoUtils;
import com.elrorio.util.crypto.CryptoSupport;
import com.elrorio.util.io.ByteArrayResource;
import com.elrorio.util.io.Codec;
import com.elrorio.util.io.CompositeCodec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.Provider;
import java.security.PublicKey;

/**
 * <p>
 * Composite codec for writing and reading public keys
 * </p>
 */
public class CompositePublicKeyCodec implements Codec<PublicKey> {

    private final Provider provider;

    /**
     * A null provider is passed unchanged to each codec used for reading; the DSA and EC codecs
     * then look up their key factory without naming a provider.
     */
    public CompositePublicKeyCodec(Provider provider) {
        this.provider = provider;
    }

    public static CompositePublicKeyCodec create() {
        return new CompositePublicKeyCodec(null);
    }

    public static CompositePublicKeyCodec createWithDefaultProvider() {
        return new CompositePublicKeyCodec(CryptoSupport.getDefaultProvider());
    }

    @Override
    public PublicKey read(InputStream in) throws IOException {
        return readPublicKey(in, provider);
    }

    @Override
    public void write(PublicKey object, OutputStream out) throws IOException {
        writePublicKey(object, out);
    }

    public static PublicKey readPublicKey(InputStream in, Provider provider) throws IOException {
        byte[] buff = IoUtils.readAllBytes(in);
        @SuppressWarnings("resource")
        ByteArrayResource r = new ByteArrayResource(buff);
        return CompositeCodec.decode(r, new RsaPublicKeyStream(provider), new DsaPublicKeyCodec(provider), new EcPublicKeyCodec(provider));
    }

    public static void writePublicKey(PublicKey object, OutputStream out) throws IOException {
        ByteArrayResource r = new ByteArrayResource();
        // The output stream is written only after this call returns, so if encoding throws,
        // nothing reaches out.
        CompositeCodec.encode(object, r, RsaPublicKeyStream.createDefault(),
                DsaPublicKeyCodec.createWithDefaultProvider(),
                EcPublicKeyCodec.createWithDefaultProvider());
        out.write(r.getData());
    }
}
