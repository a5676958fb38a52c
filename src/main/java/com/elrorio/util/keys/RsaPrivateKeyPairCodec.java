package com.elrorio.util.keys;

import com.elrorio.util.IoUtils;
import com.elrorio.util.Throwables;
import com.elrorio.util.crypto.CryptoSupport;
import com.elrorio.util.io.Codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.Provider;
import java.security.PublicKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.RSAPrivateCrtKeySpec;
import java.security.spec.RSAPublicKeySpec;

/**
 * Codec for persistence of RSA private key pairs
 */
@SuppressWarnings("PMD.AccessorMethodGeneration")
public class RsaPrivateKeyPairCodec implements Codec<KeyPair> {

    private static final String[] STRINGS;

    private final Provider provider;

    // Decodes the string table used by this class
    static {
        String[] decoded = new String[2];
        int end = -1;
        char chunkLength = '\u0003';
        int index = 0;
        while (true) {
            int start = end + 1;
            end = chunkLength + start;
            char[] chars = "".substring(start, end).toCharArray();
            int count = chars.length;
            for (int pos = 0; count > pos; pos++) {
                char c = chars[pos];
                int slot = pos % 7;
                chars[pos] = (char) (c ^ ((slot != 0
                        ? slot != 1 ? slot != 2 ? slot != 3 ? slot != 4 ? slot != 5 ? 9 : 70 : 97 : 14 : 67 : 103 : 46) ^ 0x6d));
            }
            String value = new String(chars).intern();
            int next = index + 1;
            decoded[index] = value;
            if (end >= 7) {
                STRINGS = decoded;
                break;
            }
            chunkLength = "".charAt(end);
            index = next;
        }
    }

    public RsaPrivateKeyPairCodec(Provider provider) {
        this.provider = provider;
    }

    public static RsaPrivateKeyPairCodec create() {
        return new RsaPrivateKeyPairCodec(null);
    }

    public static RsaPrivateKeyPairCodec createWithDefaultProvider() {
        return new RsaPrivateKeyPairCodec(CryptoSupport.getDefaultProvider());
    }

    private static Exception passThrough(Exception e) {
        return e;
    }

    @Override
    public KeyPair read(InputStream in) throws IOException {
        return readPrivateKeyPair(in, provider);
    }

    @Override
    public void write(KeyPair object, OutputStream out) throws IOException {
        writePrivateKeyPair(object, out);
    }

    public static KeyPair readPrivateKeyPair(InputStream in, Provider provider) throws IOException {
        byte[] buff = IoUtils.readAllBytes(in);
        try {
            PKCS8EncodedKeySpec pk = new PKCS8EncodedKeySpec(buff);
            KeyFactory kf = null;
            if (provider != null) {
                try {
                    kf = KeyFactory.getInstance(STRINGS[1], provider);
                } catch (Exception e) {
                    throw passThrough(e);
                }
            } else {
                kf = KeyFactory.getInstance(STRINGS[0]);
            }
            RSAPrivateKey privateKey = (RSAPrivateKey) kf.generatePrivate(pk);
            RSAPrivateCrtKeySpec priv = kf.getKeySpec(privateKey, RSAPrivateCrtKeySpec.class);
            PublicKey p = kf.generatePublic(new RSAPublicKeySpec(privateKey.getModulus(), priv.getPublicExponent()));
            return new KeyPair(p, privateKey);
        } catch (Exception e) {
            throw Throwables.toIOException(e);
        }
    }

    public static void writePrivateKeyPair(KeyPair object, OutputStream out) throws IOException {
        try {
            out.write(object.getPrivate().getEncoded());
        } catch (Exception e) {
            throw Throwables.toIOException(e);
        }
    }
}
