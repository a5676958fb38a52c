/*
 * Computes and parses public key fingerprints. A key is first written to bytes by a shared
 * CompositePublicKeyCodec. Those bytes are then digested with MD5 for the hex fingerprint, or with
 * the algorithm named by messages[3] for the Base64 fingerprint. The parse methods turn
 * fingerprint text back into digest bytes. All state is static and set once when the class loads,
 * and the private constructor allows no instances.
 */
package com.elrorio.inet.ssh.util;

import com.elrorio.digest.Digests;
import com.elrorio.util.Base64Format;
import com.elrorio.util.HexByteCodec;
import com.elrorio.util.keys.CompositePublicKeyCodec;

import java.io.ByteArrayOutputStream;
import java.security.MessageDigest;
import java.security.PublicKey;

public class KeyFingerprintFormat {
    /**
     * Built once with a null argument and shared by both hash methods.
     */
    private static final CompositePublicKeyCodec keyWriter;
    private static final String[] messages;

    // Decodes the two packed message blocks; each chunk is preceded by its length.
    static {
        String[] strings = new String[5];
        int count = 0;
        String packed = "";
        int limit = 53;
        int length = 21;
        int salt = 102;
        int start = 0;
        boolean secondBlock = false;

        while(true) {
            char[] chars = packed.substring(start, start + length).toCharArray();

            for(int i = 0; i < chars.length; ++i) {
                int key;
                switch(i % 7) {
                    case 0:
                        key = 44;
                        break;
                    case 1:
                        key = 96;
                        break;
                    case 2:
                        key = 31;
                        break;
                    case 3:
                        key = 71;
                        break;
                    case 4:
                        key = 66;
                        break;
                    case 5:
                        key = 88;
                        break;
                    default:
                        key = 46;
                }

                // Each character is XORed with a position key (index modulo 7) and the current
                // block's salt.
                chars[i] = (char)(key ^ salt ^ chars[i]);
            }

            strings[count++] = (new String(chars)).intern();
            int end = start + length;
            if(end < limit) {
                length = packed.charAt(end);
                start = end + 1;
            } else if(!secondBlock) {
                secondBlock = true;
                packed = "";
                limit = 14;
                length = 6;
                salt = 117;
                start = 0;
            } else {
                break;
            }
        }

        messages = strings;
        keyWriter = new CompositePublicKeyCodec(null);
    }

    private KeyFingerprintFormat() {
    }

    public static String format(PublicKey key) {
        // parseMd5 passes the same separator argument back to HexByteCodec.
        return HexByteCodec.formatBytes(md5HashOf(key), "");
    }

    public static String formatSha256(PublicKey key) {
        byte[] hash = sha256HashOf(key);
        // messages[2] serves as a String.format pattern that receives the Base64 text of the
        // digest.
        return String.format(messages[2], Base64Format.formatData(hash));
    }

    public static byte[] md5HashOf(PublicKey key) {
        try {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            keyWriter.write(key, stream);
            return Digests.md5().digest(stream.toByteArray());
        } catch (Exception e) {
            // Any failure while writing or digesting the key becomes an IllegalArgumentException
            // with a fixed message, and the original exception is not attached as its cause.
            throw new IllegalArgumentException(messages[0]);
        }
    }

    public static byte[] parseMd5(String fingerprint) {
        return HexByteCodec.parseBytes(fingerprint, "");
    }

    public static byte[] parseSha256(String fingerprint) {
        String body = fingerprint;
        // Outside strict mode, text starting with messages[4] loses its first seven characters
        // before Base64 decoding. In strict mode the whole text is decoded.
        if(!SshHostKeys$Entry.isStrict() && fingerprint.startsWith(messages[4])) {
            body = fingerprint.substring(7);
        }

        return Base64Format.parseData(body);
    }

    public static byte[] sha256HashOf(PublicKey key) {
        try {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            keyWriter.write(key, stream);
            // The digest algorithm is looked up by name, so an unknown name also ends in the
            // IllegalArgumentException below.
            return MessageDigest.getInstance(messages[3]).digest(stream.toByteArray());
        } catch (Exception e) {
            throw new IllegalArgumentException(messages[1]);
        }
    }
}
