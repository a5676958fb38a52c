package com.elrorio.util.keys;

import com.elrorio.util.IoUtils;
import com.elrorio.util.crypto.CryptoSupport;
import com.elrorio.util.io.ByteArrayResource;
import com.elrorio.util.io.Codec;
import com.elrorio.util.io.CompositeCodec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.KeyPair;
import java.security.Provider;

/**
 * KeyPair {@link Codec} for {@link KeyPair}s, delegating to the RSA, DSA and EC key pair codecs.
 */
public class KeyPairFormat2 implements Codec<KeyPair> {

    private static String tag;
    private final Provider provider;

    static {
        if (KeyPairFormat2.getTag() != null) {
            KeyPairFormat2.setTag("");
        }
    }

    public KeyPairFormat2(Provider provider) {
        this.provider = provider;
    }

    /**
     * Create a new {@code KeyPairFormat2} with no provider (default).
     *
     * @return a new instance of {@code KeyPairFormat2}
     */
    public static KeyPairFormat2 create() {
        return new KeyPairFormat2(null);
    }

    /**
     * Read {@link KeyPair} from the given {@link InputStream} using the given {@link Provider}.
     *
     * @param inputStream the {@code InputStream} to read the {@code KeyPair} from.
     * @param provider the {@link Provider} to use.
     * @return the {@code KeyPair}
     * @throws IOException when the source stream cannot be read or is not of the expected format.
     */
    public static KeyPair readKeyPair(InputStream inputStream, Provider provider) throws IOException {
        byte[] byteArray = IoUtils.readAllBytes(inputStream);
        return CompositeCodec.decode(
                new ByteArrayResource(byteArray),
                new RsaPrivateKeyPairCodec(provider),
                new DsaKeyPairFormat(provider),
                new EcKeyPairFormat()
        );
    }

    /**
     * Write the given {@link KeyPair} to the given {@link OutputStream} using the RSA, DSA and EC codecs with the
     * default provider.
     *
     * @param keyPair the {@code KeyPair} to write.
     * @param outputStream the {@code OutputStream} to write the {@code KeyPair} to.
     * @throws IOException when the output stream cannot be written, or if the data source is invalid.
     */
    public static void writeKeyPair(KeyPair keyPair, OutputStream outputStream) throws IOException {
        ByteArrayResource byteArrayResource = new ByteArrayResource();
        CompositeCodec.encode(
                keyPair,
                byteArrayResource,
                RsaPrivateKeyPairCodec.createWithDefaultProvider(),
                DsaKeyPairFormat.withDefaultProvider(),
                EcKeyPairFormat.create()
        );
        outputStream.write(byteArrayResource.getData());
    }

    /**
     * Create a new {@code KeyPairFormat2} with default Security provider.
     * @return a new instance of {@code KeyPairFormat2}.
     * @see CryptoSupport#getDefaultProvider()
     */
    public static KeyPairFormat2 withDefaultProvider() {
        return new KeyPairFormat2(CryptoSupport.getDefaultProvider());
    }

    public static void setTag(String tag) {
        KeyPairFormat2.tag = tag;
    }
     
    public static String getTag() {
        return KeyPairFormat2.tag;
    }
    
    @Override
    public KeyPair read(InputStream inputStream) throws IOException {
        return readKeyPair(inputStream, provider);
    }

    @Override
    public void write(KeyPair keyPair, OutputStream outputStream) throws IOException {
        writeKeyPair(keyPair, outputStream);
    }
   
}
