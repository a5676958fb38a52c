package com.elrorio.inet.ssh.protocol.v2.marshaling.keys;

import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.StringCodec;
import com.elrorio.inet.ssh.protocol.v2.messages.NamedEllipticCurveDomainParameters;
import com.elrorio.util.ArrayUtils;
import com.elrorio.util.Preconditions;
import com.elrorio.util.io.Codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.AlgorithmParameters;
import java.security.KeyFactory;
import java.security.Provider;
import java.security.PublicKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPublicKeySpec;

public class EcPublicKeyCodec implements Codec<PublicKey> {

    private static final int uncompressedTag = 4;
    private static final String[] messages;

    private final Object provider;

    private EcPublicKeyCodec(Object provider) {
        this.provider = provider;
    }

    private static void checkUncompressed(byte[] data) throws IOException {
        if (data[0] != 4) {
            throw new IOException(messages[2]);
        }
    }

    private static byte[] stripLeadingZeros(byte[] bytes) {
        String[] sharedNames = PublicKeyCodec$Entry.getSharedNames();
        int offset = 0;
        while (bytes[offset] == 0) {
            offset++;
            if (sharedNames != null)
                break;
        }
        return offset != 0 ? ArrayUtils.copyInto(bytes, offset, new byte[bytes.length - offset]) : bytes;
    }

    public static EcPublicKeyCodec codecFor(String name) {
        return new EcPublicKeyCodec(name);
    }

    public static EcPublicKeyCodec codecFor(Provider provider) {
        return new EcPublicKeyCodec(provider);
    }

    public static PublicKey readValue(String curveIdentifier, Object provider, InputStream in) throws IOException {
        byte[] data = StringCodec.readValue(in);
        String[] sharedNames = PublicKeyCodec$Entry.getSharedNames();
        checkUncompressed(data);
        PublicKey result;
        try {
            int offset = (data.length - 1) / 2;
            byte[] x = ArrayUtils.copyInto(data, 1, new byte[offset]);
            byte[] y = ArrayUtils.copyInto(data, offset + 1, new byte[offset]);

            AlgorithmParameters parameters;
            if (sharedNames == null && provider instanceof String)
                parameters = AlgorithmParameters.getInstance(messages[0], (String) provider);
            else if (sharedNames == null ? provider instanceof Provider : provider instanceof String)
                parameters = AlgorithmParameters.getInstance(messages[1], (Provider) provider);
            else
                parameters = AlgorithmParameters.getInstance(messages[1]);
            parameters.init(new ECGenParameterSpec(NamedEllipticCurveDomainParameters.oidFor(curveIdentifier)));
            ECParameterSpec spec = parameters.getParameterSpec(ECParameterSpec.class);

            ECPoint w = new ECPoint(new BigInteger(1, x), new BigInteger(1, y));
            ECPublicKeySpec publicKeySpec = new ECPublicKeySpec(w, spec);

            KeyFactory keyFactory;
            if (sharedNames == null && provider instanceof String)
                keyFactory = KeyFactory.getInstance(messages[1], (String) provider);
            else if (sharedNames == null ? provider instanceof Provider : provider instanceof String)
                keyFactory = KeyFactory.getInstance(messages[1], (Provider) provider);
            else
                keyFactory = KeyFactory.getInstance(messages[1]);
            result = keyFactory.generatePublic(publicKeySpec);
        } catch (Exception e) {
            throw new IOException(e);
        }
        if (sharedNames != null) Preconditions.setFlags(new int[5]);
        return result;
    }

    public static void writeValue(PublicKey key, OutputStream out) throws IOException {
        ECPublicKey ecKey = (ECPublicKey) key;
        PublicKeyCodec$Entry.getSharedNames();
        int fieldSize = ecKey.getParams().getCurve().getField().getFieldSize();
        int keySize = (fieldSize + 7) / 8;
        ECPoint w = ecKey.getW();
        byte[] x = w.getAffineX().toByteArray();
        byte[] y = w.getAffineY().toByteArray();
        x = stripLeadingZeros(x);
        y = stripLeadingZeros(y);

        byte[] combined = new byte[keySize * 2 + 1];
        combined[0] = 4;
        System.arraycopy(x, 0, combined, keySize + 1 - x.length, x.length);
        System.arraycopy(y, 0, combined, keySize * 2 + 1 - y.length, y.length);
        StringCodec.writeValue(combined, out);
        if (Preconditions.getFlags() == null) PublicKeyCodec$Entry.setSharedNames(new String[2]);
    }

    @Override
    public PublicKey read(InputStream in) throws IOException {
        String curveIdentifier = StringCodec.readUsAsciiValue(in);
        return readValue(curveIdentifier, provider, in);
    }

    @Override
    public void write(PublicKey key, OutputStream out) throws IOException {
        String identifier = NamedEllipticCurveDomainParameters.identifierFor(key);
        StringCodec.writeUsAsciiValue(identifier, out);
        writeValue(key, out);
    }

    // Decodes the message strings used by this class.
    static {
        String[] decoded = new String[3];
        char segmentLength = '\u0002';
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
                        key = 0x0f;
                        break;

                    case 1:
                        key = 0x01;
                        break;

                    case 2:
                        key = 0x60;
                        break;

                    case 3:
                        key = 0x61;
                        break;

                    case 4:
                        key = 0x02;
                        break;

                    case 5:
                        key = 0x69;
                        break;

                    default:
                        key = 0x60;
                        break;
                }
                chars[j] = (char) (chars[j] ^ key);
            }
            decoded[index++] = new String(chars).intern();
            if (end >= 54) {
                messages = decoded;
                break;
            }
            segmentLength = "".charAt(end);
        }
    }
}
