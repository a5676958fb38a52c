package com.elrorio.util.keys;

import com.elrorio.util.Throwables;
import com.elrorio.util.crypto.CryptoSupport;
import com.elrorio.util.io.Codec;
import com.elrorio.util.h.codec.LengthPrefixedBytesCodec;
import com.elrorio.util.h.codec.DelimitedTextCodec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.Provider;
import java.security.PublicKey;
import java.security.interfaces.DSAParams;
import java.security.interfaces.DSAPublicKey;
import java.security.spec.DSAPublicKeySpec;

/**
 * Codec for persistence of DSS public keys
 */
@SuppressWarnings("PMD.AccessorMethodGeneration")
public class DsaPublicKeyCodec implements Codec<PublicKey> {

    private static final String[] STRINGS;

    private final Provider provider;

    // Decodes the string table used by this class
    static {
        String[] decoded = new String[5];
        char chunkLength = '\u0007';
        String source = "";
        int limit = 19;
        int position = -1;
        int index = 0;
        outer:
        while (true) {
            int mask = 52;
            int start = position + 1;
            String chunk = source.substring(start, start + chunkLength);
            int phase = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int count = chars.length;
                for (int pos = 0; count > pos; pos++) {
                    char c = chars[pos];
                    int slot = pos % 7;
                    chars[pos] = (char) (c ^ ((slot != 0
                            ? slot != 1 ? slot != 2 ? slot != 3 ? slot != 4 ? slot != 5 ? 15 : 21 : 17 : 72 : 90 : 119 : 13) ^ mask));
                }
                String value = new String(chars).intern();
                int next = index + 1;
                int end;
                if (phase != 0) {
                    decoded[index] = value;
                    position = start + chunkLength;
                    if (position < limit) {
                        chunkLength = source.charAt(position);
                        index = next;
                        break;
                    }
                    limit = 27;
                    source = "";
                    index = next;
                    chunkLength = '\u0003';
                    end = -1;
                } else {
                    decoded[index] = value;
                    end = start + chunkLength;
                    if (end >= limit) {
                        STRINGS = decoded;
                        break outer;
                    }
                    chunkLength = source.charAt(end);
                    index = next;
                }
                mask = 39;
                start = end + 1;
                chunk = source.substring(start, start + chunkLength);
                phase = 0;
            }
        }
    }

    public DsaPublicKeyCodec(Provider provider) {
        this.provider = provider;
    }

    public static DsaPublicKeyCodec create() {
        return new DsaPublicKeyCodec(null);
    }

    public static DsaPublicKeyCodec createWithDefaultProvider() {
        return new DsaPublicKeyCodec(CryptoSupport.getDefaultProvider());
    }

    private static Exception passThrough(Exception e) {
        return e;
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
        try {
            String dss = DelimitedTextCodec.readLine(StandardCharsets.US_ASCII, in);
            verifyAlgorithm(dss);
            BigInteger p = new BigInteger(LengthPrefixedBytesCodec.readBytes(in));
            BigInteger q = new BigInteger(LengthPrefixedBytesCodec.readBytes(in));
            BigInteger g = new BigInteger(LengthPrefixedBytesCodec.readBytes(in));
            BigInteger y = new BigInteger(LengthPrefixedBytesCodec.readBytes(in));
            DSAPublicKeySpec dsaPublicKeySpec = new DSAPublicKeySpec(y, p, q, g);
            KeyFactory kf = null;
            if (provider != null) {
                try {
                    kf = KeyFactory.getInstance(STRINGS[1], provider);
                } catch (Exception e) {
                    throw passThrough(e);
                }
            } else {
                kf = KeyFactory.getInstance(STRINGS[3]);
            }
            return kf.generatePublic(dsaPublicKeySpec);
        } catch (Exception e) {
            throw Throwables.toIOException(e);
        }
    }

    private static void verifyAlgorithm(String dss) throws IOException {
        if (!dss.equals(STRINGS[2])) {
            throw new IOException(STRINGS[4] + dss);
        }
    }

    public static void writePublicKey(PublicKey object, OutputStream out) throws IOException {
        try {
            DSAPublicKey dpub = (DSAPublicKey) object;
            DSAParams dsaParams = dpub.getParams();

            DelimitedTextCodec.writeLine(STRINGS[0], StandardCharsets.US_ASCII, out);
            LengthPrefixedBytesCodec.writeBytes(dsaParams.getP().toByteArray(), out);
            LengthPrefixedBytesCodec.writeBytes(dsaParams.getQ().toByteArray(), out);
            LengthPrefixedBytesCodec.writeBytes(dsaParams.getG().toByteArray(), out);
            LengthPrefixedBytesCodec.writeBytes(dpub.getY().toByteArray(), out);
        } catch (Exception e) {
            throw Throwables.toIOException(e);
        }
    }
}
