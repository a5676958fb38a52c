package com.elrorio.util.keys;

import java.util.Base64;

import com.elrorio.util.Throwables;
import com.elrorio.util.crypto.CryptoSupport;
import com.elrorio.util.io.ByteArrayBuffer;
import com.elrorio.util.io.BytesInputStream;
import com.elrorio.util.io.Codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.Provider;

import org.bouncycastle.util.io.pem.PemReader;

/**
 * PEM {@link Codec} for a {@link KeyPair}.
 */
public class PemKeyPairFormat implements Codec<KeyPair> {

    private static final String pemTemplate;

    static {
        char[] chars = "".toCharArray();
        for (int i = 0, l = chars.length; i < l; i++) {
            chars[i] ^= "\u0019q|\u0006CBG".charAt(i % 7) ^ 0x43;
        }
        pemTemplate = new String(chars).intern();
    }

    private final Provider provider;

    /**
     * Create a new {@code PemKeyPairFormat} with the given {@link Provider}.
     * 
     * @param provider the {@code Provider}, can be {@code null} for default provider.
     */
    public PemKeyPairFormat(Provider provider) {
        this.provider = provider;
    }

    /**
     * Create a new {@code PemKeyPairFormat} with the default {@link Provider} (null)
     * 
     * @return a new {@code PemKeyPairFormat} instance.
     */
    public static PemKeyPairFormat create() {
        return new PemKeyPairFormat(null);
    }

    /**
     * Read {@link KeyPair} from the given {@link InputStream} using the given {@link Provider}.
     * 
     * @param inputStream the {@code InputStream} to read the {@code KeyPair} from.
     * @param provider the {@link Provider} to use.
     * @return the {@code KeyPair}
     * @throws IOException if the key pair cannot be read.
     */
    public static KeyPair readKeyPair(InputStream inputStream, Provider provider) throws IOException {
        try {
            PemReader r = new PemReader(new InputStreamReader(inputStream, StandardCharsets.US_ASCII));
            byte[] data = r.readPemObject().getContent();
            return KeyPairFormat2.readKeyPair(new BytesInputStream(data), provider);
        } catch (Exception e) {
            throw Throwables.toIOException(e);
        }
    }

    /**
     * Write the given {@link KeyPair} to the given {@link OutputStream}.
     * 
     * @param keyPair the {@code KeyPair} to write.
     * @param outputStream the {@code OutputStream} to write the {@code KeyPair} to.
     * @throws IOException if the key pair cannot be written.
     */
    public static void writeKeyPair(KeyPair keyPair, OutputStream outputStream) throws IOException {
        ByteArrayBuffer b = new ByteArrayBuffer();
        KeyPairFormat2.writeKeyPair(keyPair, b);

        String data = Base64.getMimeEncoder(72, new byte[]{'\n'}).encodeToString(b.toByteArray());
        String pemData = String.format(pemTemplate, data);
        outputStream.write(pemData.getBytes(StandardCharsets.US_ASCII));
    }

    /**
     * Create a new {@code PemKeyPairFormat} with the default {@link CryptoSupport} {@link Provider}.
     * 
     * @return a new {@code PemKeyPairFormat} with the default {@code Provider}.
     * @see CryptoSupport#getDefaultProvider()
     */
    public static PemKeyPairFormat withDefaultProvider() {
        return new PemKeyPairFormat(CryptoSupport.getDefaultProvider());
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
