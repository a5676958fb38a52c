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
import java.security.interfaces.DSAParams;
import java.security.interfaces.DSAPublicKey;
import java.security.spec.DSAPublicKeySpec;

public class DsaPublicKeyCodec implements Codec<PublicKey> {

    private static final String[] messages;
    private final Object provider;

    private DsaPublicKeyCodec(Object provider) {
        this.provider = provider;
    }

    public static DsaPublicKeyCodec codecFor(String name) {
        return new DsaPublicKeyCodec(name);
    }

    public static DsaPublicKeyCodec codecFor(Provider provider) {
        return new DsaPublicKeyCodec(provider);
    }

    @Override
    public PublicKey read(InputStream in) throws IOException {
        BigInteger p = MpintCodec.readValue(in);
        String[] sharedNames = PublicKeyCodec$Entry.getSharedNames();
        BigInteger q = MpintCodec.readValue(in);
        BigInteger g = MpintCodec.readValue(in);
        BigInteger y = MpintCodec.readValue(in);
        try {
            DSAPublicKeySpec dsaPublicKeySpec = new DSAPublicKeySpec(y, p, q, g);
            KeyFactory keyFactory;
            if (sharedNames == null && provider instanceof String)
                keyFactory = KeyFactory.getInstance(messages[1], (String) provider);
            else if (sharedNames == null ? provider instanceof Provider : provider instanceof String)
                keyFactory = KeyFactory.getInstance(messages[0], (Provider) provider);
            else
                keyFactory = KeyFactory.getInstance(messages[0]);
            return keyFactory.generatePublic(dsaPublicKeySpec);
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    @Override
    public void write(PublicKey key, OutputStream out) throws IOException {
        DSAPublicKey dsaKey = (DSAPublicKey) key;
        DSAParams params = dsaKey.getParams();
        MpintCodec.writeValue(params.getP(), out);
        MpintCodec.writeValue(params.getQ(), out);
        MpintCodec.writeValue(params.getG(), out);
        MpintCodec.writeValue(dsaKey.getY(), out);
    }

    // Decodes the message strings used by this class.
    static {
        String[] decoded = new String[2];
        char segmentLength = '\u0003';
        int end = -1;
        int index = 0;
        while (true) {
            int start = end + 1;
            end = segmentLength + start;
            char[] chars = "".substring(start, end).toCharArray();
            for (int j = 0; chars.length > j; j++) {
                int key;
                switch (j % 7) {
                    case 0:
                        key = 0x41;
                        break;

                    case 1:
                        key = 0x4a;
                        break;

                    case 2:
                        key = 0x41;
                        break;

                    case 3:
                        key = 0x0b;
                        break;

                    case 4:
                        key = 0x3d;
                        break;

                    case 5:
                        key = 0x58;
                        break;

                    default:
                        key = 0x5d;
                        break;
                }
                chars[j] = (char) (chars[j] ^ key);
            }
            decoded[index++] = new String(chars).intern();
            if (end >= 7) {
                messages = decoded;
                break;
            }
            segmentLength = "".charAt(end);
        }
    }
}
