/*
 * Writes an EC public key as a header line, a curve-name line and a length-prefixed point made of
 * a leading tag byte followed by fixed-width X and Y, and reads that form back. On writing, the
 * key's domain parameters are matched against each Bouncy Castle named curve, the matching curve's
 * OID string is taken, and curveNames may replace it with a shorter alias. Reading maps an alias
 * back to its key, lets AlgorithmParameters rebuild the domain parameters from that name, and
 * builds the key with a KeyFactory. Every failure in either direction is passed to
 * Throwables.toIOException and rethrown.
 */
package com.elrorio.util.keys;

import com.elrorio.util.ArrayUtils;
import com.elrorio.util.CollectionHelper;
import com.elrorio.util.Pair2;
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
import java.security.AlgorithmParameters;
import java.security.KeyFactory;
import java.security.Provider;
import java.security.PublicKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPublicKeySpec;
import java.util.Enumeration;
import java.util.Map;

import org.bouncycastle.asn1.x9.ECNamedCurveTable;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.jcajce.provider.asymmetric.util.EC5Util;
import org.bouncycastle.jce.spec.ECParameterSpec;
import org.bouncycastle.util.BigIntegers;

/**
 * Codec for persistence of EC public keys
 */
@SuppressWarnings("PMD.AccessorMethodGeneration")
public class EcPublicKeyCodec implements Codec<PublicKey> {

    /**
     * The tag written in front of the point to mark both coordinates as present; readPublicKey
     * skips the first byte without reading it.
     */
    private static final int uncompressedTag = 4;

    private static final String[] STRINGS;

    /**
     * When null, AlgorithmParameters and KeyFactory are looked up without naming a provider.
     */
    private final Provider provider;

    // Curve identifiers mapped to the names used in the encoded form
    private static final Map<String, String> curveNames;

    // Decodes the string table used by this class
    static {
        String[] decoded = new String[12];
        String source = "";
        int limit = 119;
        char chunkLength = '\b';
        int index = 0;
        int position = -1;
        outer:
        while (true) {
            int mask = 44;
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
                            ? slot != 1 ? slot != 2 ? slot != 3 ? slot != 4 ? slot != 5 ? 47 : 21 : 41 : 48 : 62 : 112 : 118) ^ mask));
                }
                String value = new String(chars).intern();
                int end;
                if (phase != 0) {
                    int next = index + 1;
                    decoded[index] = value;
                    position = start + chunkLength;
                    if (position < limit) {
                        chunkLength = source.charAt(position);
                        index = next;
                        break;
                    }
                    limit = 36;
                    index = next;
                    end = -1;
                    chunkLength = '\u0017';
                    source = "";
                } else {
                    int next = index + 1;
                    decoded[index] = value;
                    end = start + chunkLength;
                    if (end >= limit) {
                        STRINGS = decoded;
                        // Built here because its entries come from STRINGS. curveName replaces a
                        // key found by findCurveName with its value, and resolveCurveAlias maps a
                        // value back to its key. Names with no entry pass through unchanged in
                        // both directions.
                        curveNames = CollectionHelper.mapOfEntries(new Pair2[]{
                                Pair2.of(STRINGS[6], STRINGS[0]),
                                Pair2.of(STRINGS[11], STRINGS[1]),
                                Pair2.of(STRINGS[7], STRINGS[3])
                        });
                        break outer;
                    }
                    chunkLength = source.charAt(end);
                    index = next;
                }
                start = end + 1;
                chunk = source.substring(start, start + chunkLength);
                phase = 0;
                mask = 6;
            }
        }
    }

    public EcPublicKeyCodec(Provider provider) {
        this.provider = provider;
    }

    public static EcPublicKeyCodec create() {
        return new EcPublicKeyCodec(null);
    }

    public static EcPublicKeyCodec createWithDefaultProvider() {
        return new EcPublicKeyCodec(CryptoSupport.getDefaultProvider());
    }

    /**
     * Returns its argument unchanged, so a failed provider lookup is rethrown as is and then
     * wrapped by the outer catch.
     */
    private static Throwable passThrough(Throwable e) {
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
            // Only the start of the header is compared, so the rest of the line, which the writer
            // fills with the curve name, is never checked; the curve is taken from the next line
            // instead.
            verifyHeader(DelimitedTextCodec.readLine(StandardCharsets.US_ASCII, in));
            String curve = DelimitedTextCodec.readLine(StandardCharsets.US_ASCII, in);
            byte[] epoint = LengthPrefixedBytesCodec.readBytes(in);
            // The tag byte is dropped and the remainder is split in half. For a 65-byte point, len
            // is (65 - 1) / 2 = 32, so X is bytes 1 to 32 and Y is bytes 33 to 64.
            int len = (epoint.length - 1) / 2;
            byte[] x = ArrayUtils.copyInto(epoint, 1, new byte[len]);
            byte[] y = ArrayUtils.copyInto(epoint, 1 + len, new byte[len]);
            final AlgorithmParameters algParams;
            // With a provider the lookup uses STRINGS[9]; without one it uses STRINGS[8].
            if (provider != null) {
                try {
                    algParams = AlgorithmParameters.getInstance(STRINGS[9], provider);
                } catch (Throwable e) {
                    throw passThrough(e);
                }
            } else {
                algParams = AlgorithmParameters.getInstance(STRINGS[8]);
            }

            // An alias is turned back into its full curve name before the parameters are
            // generated.
            algParams.init(new ECGenParameterSpec(resolveCurveAlias(curve)));
            java.security.spec.ECParameterSpec ecParameters = algParams.getParameterSpec(java.security.spec.ECParameterSpec.class);
            // The signum of 1 treats each coordinate as an unsigned magnitude, so a leading byte
            // with its high bit set still gives a positive value, matching the unsigned encoding
            // used by the writer.
            ECPoint ecPoint = new ECPoint(new BigInteger(1, x), new BigInteger(1, y));
            ECPublicKeySpec spec = new ECPublicKeySpec(ecPoint, ecParameters);
            final KeyFactory kf;
            if (provider != null) {
                try {
                    kf = KeyFactory.getInstance(STRINGS[8], provider);
                } catch (Throwable e) {
                    throw passThrough(e);
                }
            } else {
                kf = KeyFactory.getInstance(STRINGS[8]);
            }
            return kf.generatePublic(spec);
        } catch (Throwable e) {
            // Throwable is caught, so runtime exceptions, such as an unknown curve name or a short
            // point array, also leave through Throwables.toIOException.
            throw Throwables.toIOException(e);
        }
    }

    private static void verifyHeader(String ecs) throws IOException {
        if (!ecs.startsWith(STRINGS[4])) {
            throw new IOException(STRINGS[10] + ecs);
        }
    }

    public static void writePublicKey(PublicKey object, OutputStream out) throws IOException {
        try {
            // A key that is not an ECPublicKey fails this cast, and the failure is rethrown
            // through the catch below.
            ECPublicKey epub = (ECPublicKey) object;
            ECPoint ecPoint = epub.getW();
            // Rounds the field size up to whole bytes. A 256-bit field gives (256 + 7) / 8 = 32
            // bytes, and a 521-bit field gives 66. Padding both coordinates to this width lets the
            // reader split the point exactly at its midpoint.
            int size = (epub.getParams().getCurve().getField().getFieldSize() + 7) / 8;
            byte[] x = BigIntegers.asUnsignedByteArray(size, ecPoint.getAffineX());
            byte[] y = BigIntegers.asUnsignedByteArray(size, ecPoint.getAffineY());
            byte[] data = new byte[1 + x.length + y.length];
            data[0] = uncompressedTag;
            System.arraycopy(x, 0, data, 1, x.length);
            System.arraycopy(y, 0, data, 1 + x.length, y.length);
            // The name is resolved before any output is written, so a key on an unknown curve
            // throws without writing to out.
            String curveName = curveName(epub);
            DelimitedTextCodec.writeLine(String.format(STRINGS[5], curveName), StandardCharsets.US_ASCII, out);
            DelimitedTextCodec.writeLine(curveName, StandardCharsets.US_ASCII, out);
            LengthPrefixedBytesCodec.writeBytes(data, out);
        } catch (Throwable e) {
            throw Throwables.toIOException(e);
        }
    }

    public static String curveName(ECPublicKey key) {
        // Converts the JCA parameter spec into the Bouncy Castle form, so that its curve and
        // generator can be compared with X9ECParameters.
        ECParameterSpec ecp = EC5Util.convertSpec(key.getParams());
        String curveName = findCurveName(ecp);
        return curveNames.getOrDefault(curveName, curveName);
    }

    private static String findCurveName(ECParameterSpec ecp) {
        // Scans every named curve in order and returns the OID of the first one whose order,
        // cofactor, curve and generator all match. Names that share the same parameters resolve to
        // whichever comes first.
        Enumeration<String> names = ECNamedCurveTable.getNames();
        while (names.hasMoreElements()) {
            String name = names.nextElement();
            boolean isSame = false;
            X9ECParameters ecNamedCurveParameterSpec = ECNamedCurveTable.getByName(name);
            isSame = ecNamedCurveParameterSpec.getN().equals(ecp.getN())
                    && ecNamedCurveParameterSpec.getH().equals(ecp.getH())
                    && ecNamedCurveParameterSpec.getCurve().equals(ecp.getCurve())
                    && ecNamedCurveParameterSpec.getG().equals(ecp.getG());
            if (isSame) {
                return ECNamedCurveTable.getOID(name).toString();
            }
        }
        // Reached only when no named curve matches; the message includes the parameter spec.
        throw new IllegalArgumentException(String.format(STRINGS[2], ecp));
    }

    private static String resolveCurveAlias(String curveName) {
        // Reverse lookup by value over curveNames. A name that is not an alias, such as an OID
        // written without one, is returned unchanged.
        for (Map.Entry<String, String> stringStringEntry : curveNames.entrySet()) {
            String alias = stringStringEntry.getValue();
            if (alias.equals(curveName)) {
                return stringStringEntry.getKey();
            }
        }
        return curveName;
    }
}
