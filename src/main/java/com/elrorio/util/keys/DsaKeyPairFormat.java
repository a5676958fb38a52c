package com.elrorio.util.keys;

import com.elrorio.util.IoUtils;
import com.elrorio.util.Throwables;
import com.elrorio.util.crypto.CryptoSupport;
import com.elrorio.util.io.Codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.Provider;
import java.security.PublicKey;
import java.security.interfaces.DSAParams;
import java.security.interfaces.DSAPrivateKey;
import java.security.spec.DSAPublicKeySpec;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * DSA key pair format handler.
 */
public class DsaKeyPairFormat implements Codec<KeyPair> {

    private static final String[] algorithmNames;

    static {
        String[] names = new String[2];
        String encoded = "";
        int end = -1;
        int length = 3;
        int index = 0;
        while (true) {
            int start = end + 1;
            end = start + length;
            char[] chars = encoded.substring(start, end).toCharArray();
            for (int i2 = 0, l = chars.length; i2 < l; i2++) {
                chars[i2] ^= "qn.\u0002OTl".charAt(i2 % 7) ^ 9;
            }
            names[index++] = new String(chars).intern();
            if (end >= 7) {
                break;
            }
            // the character after each chunk gives the length of the next one
            length = encoded.charAt(end);
        }
        algorithmNames = names;
    }

    private final Provider provider;

    /**
     * Create a new DSA {@code KeyPairFormat} with the given {@link Provider}.
     * 
     * @param provider the {@code Provider} to use.
     */
    public DsaKeyPairFormat(Provider provider) {
        this.provider = provider;
    }

    public static DsaKeyPairFormat create() {
        return new DsaKeyPairFormat(null);
    }

    public static KeyPair readKeyPair(InputStream inputStream, Provider provider) throws IOException {
        byte[] privateKey = IoUtils.readAllBytes(inputStream);
        try {
            PKCS8EncodedKeySpec pkcs8EncodedKeySpec = new PKCS8EncodedKeySpec(privateKey);
            KeyFactory keyFactory = provider != null ? KeyFactory.getInstance(algorithmNames[1], provider) : KeyFactory.getInstance(algorithmNames[0]);
            DSAPrivateKey dsaPrivateKey = (DSAPrivateKey) keyFactory.generatePrivate(pkcs8EncodedKeySpec);
            DSAParams dsaParams = dsaPrivateKey.getParams();
            BigInteger y = dsaParams.getG().modPow(dsaPrivateKey.getX(), dsaParams.getP());
            PublicKey publicKey = keyFactory.generatePublic(new DSAPublicKeySpec(y, dsaParams.getP(), dsaParams.getQ(), dsaParams.getG()));
            return new KeyPair(publicKey, dsaPrivateKey);
        } catch (Exception e) {
            throw Throwables.toIOException(e);
        }
    }

    public static void writeKeyPair(KeyPair keyPair, OutputStream outputStream) throws IOException {
        try {
            outputStream.write(keyPair.getPrivate().getEncoded());
        } catch (Exception e) {
            throw Throwables.toIOException(e);
        }
    }

    public static DsaKeyPairFormat withDefaultProvider() {
        return new DsaKeyPairFormat(CryptoSupport.getDefaultProvider());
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
