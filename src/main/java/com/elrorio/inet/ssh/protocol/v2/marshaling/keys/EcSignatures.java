package com.elrorio.inet.ssh.protocol.v2.marshaling.keys;

import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;
import java.security.Signature;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECField;
import java.security.spec.ECParameterSpec;
import java.security.spec.EllipticCurve;

/**
 * Utility class for ECDSA signatures.
 */
public class EcSignatures {

    private static final String[] algorithmNames;

    // Decodes the string table.
    static {
        String[] table = new String[4];
        String packed = "";
        int limit = 18;
        char count = '\u000b';
        int offset = -1;
        int index = 0;
        outer: while (true) {
            int key = 39;
            int start = offset + 1;
            String chunk = packed.substring(start, start + count);
            int pass = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                for (int pos = 0; charCount > pos; pos++) {
                    char ch = chars[pos];
                    int mod = pos % 7;
                    int mask = 3;
                    if (mod != 0) {
                        if (mod != 1) {
                            if (mod != 2) {
                                if (mod != 3) {
                                    if (mod != 4) {
                                        if (mod == 5) {
                                            mask = 34;
                                        }
                                    } else {
                                        mask = 91;
                                    }
                                } else {
                                    mask = 65;
                                }
                            } else {
                                mask = 45;
                            }
                        } else {
                            mask = 41;
                        }
                    } else {
                        mask = 113;
                    }
                    chars[pos] = (char) (key ^ mask ^ ch);
                }
                String decoded = new String(chars).intern();
                int nextIndex = index + 1;
                int next;
                if (pass != 0) {
                    table[index] = decoded;
                    offset = start + count;
                    if (offset < limit) {
                        count = packed.charAt(offset);
                        index = nextIndex;
                        break;
                    }
                    limit = 13;
                    index = nextIndex;
                    next = -1;
                    count = '\u0006';
                    packed = "";
                } else {
                    table[index] = decoded;
                    next = start + count;
                    if (next >= limit) {
                        algorithmNames = table;
                        break outer;
                    }
                    count = packed.charAt(next);
                    index = nextIndex;
                }
                key = 59;
                start = next + 1;
                chunk = packed.substring(start, start + count);
                pass = 0;
            }
        }
    }

    private EcSignatures() {
    }

    private static String formatSignatureAlgorithm(int fieldSize) {
        String hashAlgorithm = hashAlgorithmName(fieldSize);
        return String.format(algorithmNames[0], hashAlgorithm);
    }

    private static Signature createSignature(String algorithm, Object provider) throws Exception {
        String[] sharedNames = PublicKeyCodec$Entry.getSharedNames();
        boolean matches = provider instanceof String;
        if (sharedNames == null) {
            if (matches) {
                return Signature.getInstance(algorithm, (String)provider);
            }
            matches = provider instanceof Provider;
        }
        if (matches) {
            return Signature.getInstance(algorithm, (Provider)provider);
        } else {
            return Signature.getInstance(algorithm);
        }
    }

    private static String hashAlgorithmName(int fieldSize) {
        String[] sharedNames = PublicKeyCodec$Entry.getSharedNames();
        int limit = 256;
        if (sharedNames == null) {
            if (fieldSize <= 256) {
                return algorithmNames[2];
            }
            limit = 384;
        }
        return fieldSize <= limit ? algorithmNames[3] : algorithmNames[1];
    }

    public static String hashAlgorithmFor(PublicKey publicKey) {
        ECPublicKey ecKey = (ECPublicKey)publicKey;
        ECParameterSpec parameters = ecKey.getParams();
        EllipticCurve curve = parameters.getCurve();
        ECField field = curve.getField();
        return hashAlgorithmName(field.getFieldSize());
    }

    public static String signatureAlgorithmFor(PrivateKey privateKey) {
        ECPrivateKey ecKey = (ECPrivateKey)privateKey;
        ECParameterSpec parameters = ecKey.getParams();
        EllipticCurve curve = parameters.getCurve();
        ECField field = curve.getField();
        return formatSignatureAlgorithm(field.getFieldSize());
    }

    public static String signatureAlgorithmFor(PublicKey publicKey) {
        ECPublicKey ecKey = (ECPublicKey)publicKey;
        ECParameterSpec parameters = ecKey.getParams();
        EllipticCurve curve = parameters.getCurve();
        ECField field = curve.getField();
        return formatSignatureAlgorithm(field.getFieldSize());
    }

    public static Signature signatureFor(PrivateKey key, Object provider) throws Exception {
        String algorithm = signatureAlgorithmFor(key);
        Signature signature = createSignature(algorithm, provider);
        signature.initSign(key);
        return signature;
    }

    public static Signature signatureFor(PublicKey key, Object provider) throws Exception {
        String algorithm = signatureAlgorithmFor(key);
        Signature signature = createSignature(algorithm, provider);
        signature.initVerify(key);
        return signature;
    }
}
