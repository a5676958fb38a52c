package com.elrorio.util.keys;

import com.elrorio.util.Throwables;
import com.elrorio.util.crypto.CryptoSupport;
import com.elrorio.util.io.Codec;
import com.elrorio.util.h.codec.LengthPrefixedBytesCodec;
import com.elrorio.util.h.codec.LengthPrefixedStringCodec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.Provider;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.RSAPublicKeySpec;

public class RsaPublicKeyStream implements Codec<PublicKey> {

    private static final String[] strings;
    private final Provider provider;

    // decodes the string constants
    static {
        String[] decoded = new String[5];
        String encoded = "";
        int end = 35;
        char slen = '\u0017';
        int position = -1;
        int idx = 0;
        outer:
        while (true) {
            int key = 39;
            int start = position + 1;
            String substring = encoded.substring(start, start + slen);
            boolean firstPass = true;
            while (true) {
                final String value = decode(substring, key);
                final int nextIdx = idx + 1;
                int next;
                if (firstPass) {
                    decoded[idx] = value;
                    position = start + slen;
                    if (position < end) {
                        slen = encoded.charAt(position);
                        idx = nextIdx;
                        break;
                    }
                    end = 11;
                    encoded = "";
                    idx = nextIdx;
                    slen = '\u0003';
                    next = -1;
                } else {
                    decoded[idx] = value;
                    next = start + slen;
                    if (next >= end) {
                        break outer;
                    }
                    slen = encoded.charAt(next);
                    idx = nextIdx;
                }
                key = 96;
                start = next + 1;
                substring = encoded.substring(start, start + slen);
                firstPass = false;
            }
        }
        strings = decoded;
    }

    private static String decode(String encodedSubstring, int key) {
        final char[] chars = encodedSubstring.toCharArray();
        final int keyLen = chars.length;
        for (int keyIdx = 0; keyIdx < keyLen; keyIdx++) {
            int mask;
            switch (keyIdx % 7) {
                case 0:
                    mask = 86;
                    break;
                case 1:
                    mask = 77;
                    break;
                case 2:
                    mask = 127;
                    break;
                case 3:
                    mask = 67;
                    break;
                case 4:
                    mask = 111;
                    break;
                case 5:
                    mask = 2;
                    break;
                default:
                    mask = 16;
                    break;
            }
            chars[keyIdx] = (char) (chars[keyIdx] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }

    public static RsaPublicKeyStream createUnbound() {
        return new RsaPublicKeyStream(null);
    }

    public static RsaPublicKeyStream createDefault() {
        return new RsaPublicKeyStream(CryptoSupport.getDefaultProvider());
    }

    public RsaPublicKeyStream(Provider provider) {
        this.provider = provider;
    }

    public static PublicKey readKey(InputStream inputStream, Provider provider) throws IOException {
        try {
            final String header = LengthPrefixedStringCodec.readString(StandardCharsets.US_ASCII, inputStream);
            checkHeader(header);

            final BigInteger exponent = new BigInteger(LengthPrefixedBytesCodec.readBytes(inputStream));
            final BigInteger modulus = new BigInteger(LengthPrefixedBytesCodec.readBytes(inputStream));
            final RSAPublicKeySpec keySpec = new RSAPublicKeySpec(modulus, exponent);

            final KeyFactory factory;
            if (null != provider) {
                factory = KeyFactory.getInstance(strings[1], provider);
            } else {
                factory = KeyFactory.getInstance(strings[3]);
            }
            return factory.generatePublic(keySpec);
        } catch (Throwable e) {
            throw Throwables.toIOException(e);
        }
    }

    private static void checkHeader(String header) throws IOException {
        if (!header.equals(strings[2])) {
            throw new IOException(strings[0] + header);
        }
    }

    public static void writeKey(PublicKey key, OutputStream outputStream) throws IOException {
        try {
            final RSAPublicKey publicKey = (RSAPublicKey) key;
            LengthPrefixedStringCodec.writeString(strings[4], StandardCharsets.US_ASCII, outputStream);
            LengthPrefixedBytesCodec.writeBytes(publicKey.getPublicExponent().toByteArray(), outputStream);
            LengthPrefixedBytesCodec.writeBytes(publicKey.getModulus().toByteArray(), outputStream);
        } catch (Throwable e) {
            throw Throwables.toIOException(e);
        }
    }


    @Override
    public PublicKey read(InputStream inputStream) throws IOException {
        return readKey(inputStream, provider);
    }

    @Override
    public void write(PublicKey key, OutputStream outputStream) throws IOException {
        writeKey(key, outputStream);
    }
}
