package com.elrorio.inet.ssh.protocol.v2.marshaling.keys;

import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.MpintCodec;
import com.elrorio.util.io.Codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.Provider;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.RSAPublicKeySpec;

public class RsaPublicKeyCodec implements Codec<PublicKey> {

    private static final String[] STRINGS;

    private final Object keySource;

    // string table, decoded once at class load
    static {
        String[] decoded = new String[2];
        int end = -1;
        char length = '\u0003';
        int index = 0;
        while (true) {
            int start = end + 1;
            end = length + start;
            char[] chars = "".substring(start, end).toCharArray();
            int count = chars.length;
            for (int j = 0; count > j; j++) {
                char ch = chars[j];
                int k = j % 7;
                chars[j] = (char) (ch ^ ((k != 0
                        ? k != 1 ? k != 2 ? k != 3 ? k != 4 ? k != 5 ? 47 : 122 : 10 : 56 : 105 : 89 : 2) ^ 0x4c));
            }
            String value = new String(chars).intern();
            int next = index + 1;
            decoded[index] = value;
            if (end >= 7) {
                STRINGS = decoded;
                break;
            }
            length = "".charAt(end);
            index = next;
        }
    }

    private RsaPublicKeyCodec(Object keySource) {
        this.keySource = keySource;
    }

    public static RsaPublicKeyCodec codecFor(String provider) {
        return new RsaPublicKeyCodec(provider);
    }

    public static RsaPublicKeyCodec codecFor(Provider provider) {
        return new RsaPublicKeyCodec(provider);
    }

    @Override
    public PublicKey read(InputStream inputStream) throws IOException {
        BigInteger e = MpintCodec.readValue(inputStream);
        BigInteger n = MpintCodec.readValue(inputStream);

        try {
            RSAPublicKeySpec spec = new RSAPublicKeySpec(n, e);
            if (keySource instanceof String) {
                return KeyFactory.getInstance(STRINGS[0], (String) keySource).generatePublic(spec);
            } else if (keySource instanceof Provider) {
                return KeyFactory.getInstance(STRINGS[1], (Provider) keySource).generatePublic(spec);
            } else {
                return KeyFactory.getInstance(STRINGS[1]).generatePublic(spec);
            }
        } catch (Exception e1) {
            throw new IOException(e1);
        }
    }

    @Override
    public void write(PublicKey key, OutputStream outputStream) throws IOException {
        RSAPublicKey rsaKey = (RSAPublicKey) key;
        MpintCodec.writeValue(rsaKey.getPublicExponent(), outputStream);
        MpintCodec.writeValue(rsaKey.getModulus(), outputStream);
    }

}
