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
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;

import org.bouncycastle.jce.interfaces.ECPrivateKey;
import org.bouncycastle.jce.spec.ECParameterSpec;
import org.bouncycastle.jce.spec.ECPrivateKeySpec;
import org.bouncycastle.jce.spec.ECPublicKeySpec;
import org.bouncycastle.math.ec.ECPoint;

public class EcKeyPairFormat implements Codec<KeyPair> {

    private static final String algorithm;

    static {
        char[] chars = "".toCharArray();
        for (int i = 0, l = chars.length; i < l; i++) {
            chars[i] ^= "&\u0006try\nB".charAt(i % 7) ^ 0x52;
        }
        algorithm = new String(chars).intern();
    }

    public static EcKeyPairFormat create() {
        return new EcKeyPairFormat();
    }

    public static KeyPair readKeyPair(InputStream inputStream) throws IOException {
        byte[] data = IoUtils.readAllBytes(inputStream);
        try {
            PKCS8EncodedKeySpec encKeySpec = new PKCS8EncodedKeySpec(data);

            KeyFactory keyFactory = KeyFactory.getInstance(algorithm, CryptoSupport.getDefaultProvider());

            ECPrivateKey key = (ECPrivateKey) keyFactory.generatePrivate(encKeySpec);

            ECPrivateKeySpec privateKeySpec = keyFactory.getKeySpec(key, ECPrivateKeySpec.class);
            ECParameterSpec parameterSpec = privateKeySpec.getParams();
            ECPoint point = parameterSpec.getG().multiply(key.getD());

            PublicKey publicKey = keyFactory.generatePublic(new ECPublicKeySpec(point, parameterSpec));

            return new KeyPair(publicKey, key);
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

    @Override
    public KeyPair read(InputStream inputStream) throws IOException {
        return readKeyPair(inputStream);
    }

    @Override
    public void write(KeyPair keyPair, OutputStream outputStream) throws IOException {
        writeKeyPair(keyPair, outputStream);
    }
}
