/*
 * Reads an ASCII-armoured private key file from raw bytes and turns it into a KeyPair, leaving the
 * layout of the key body to subclasses. restoreKeyPair calls parseRecord, which uses splitLines to
 * check and strip the first and last marker lines, findHeaderValue to read two header values,
 * hexToBytes for the IV and decodeHexBody for the body, and packs the results into a Record. An
 * encrypted Record is decrypted with the constructor-filled CipherFactory and a KeyFactory built
 * from the password and IV. Only then does the subclass's restoreKeyPair(Record) read the key
 * values. Several branches read Record's static guard array, which RSAFormat.restoreKeyPair can
 * set, so later parses follow different branches once it is non-null.
 */
package com.elrorio.inet.ssh.util.keyreader.openssh;

import com.elrorio.inet.ssh.util.keyreader.CipherFactory;
import com.elrorio.inet.ssh.util.keyreader.FormatException;
import com.elrorio.inet.ssh.util.keyreader.KeyPairFormat;
import com.elrorio.inet.ssh.util.keyreader.KeyPairSpec;
import com.elrorio.inet.util.Base64Codec;
import com.elrorio.util.Preconditions;
import com.elrorio.util.ProviderValidator;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.util.ArrayList;
import java.util.List;

public abstract class OpenSSHFormat implements KeyPairFormat {

    private static final String emptyHeaderPrefix = "";
    private static final String emptyHeaderSuffix = "";
    /**
     * Filled once by the static block; its indices supply the header prefixes, marker pieces,
     * error messages and cipher entries used throughout this class.
     */
    private static final String[] lookupStrings;

    private static final String procTypeHeader;
    private static final String dekInfoHeader;
    private static final String endMarker;
    private static final String beginMarker;
    private static final String keyPairAlgorithmName;

    /**
     * Despite its name this is a Base64Codec, used only by decodeHexBody to turn the joined body
     * lines into bytes.
     */
    private final Base64Codec hexDecoder = new Base64Codec();
    /**
     * Filled by the constructor and handed to Record.decrypt, so each instance carries its own
     * copy of the two registered cipher entries.
     */
    private final CipherFactory cipherFactory = new CipherFactory();

    // Decodes the string table used by this class.
    static {
        String[] strings = new String[18];
        int count = 0;
        String data = "";
        // limit is where the current data string ends, salt is XORed into every character, and
        // length is the size of the first segment; after each segment the next character holds the
        // following segment's length.
        int limit = 202;
        int salt = 7;
        int length = 4;
        int position = 0;
        while (true) {
            char[] chars = data.substring(position, position + length).toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int key;
                // The key repeats every seven characters: for example the character at index 9 has
                // 9 % 7 = 2 and is XORed with 45 and then with the salt.
                switch (i % 7) {
                    case 0:
                        key = 54;
                        break;
                    case 1:
                        key = 64;
                        break;
                    case 2:
                        key = 45;
                        break;
                    case 3:
                        key = 40;
                        break;
                    case 4:
                        key = 51;
                        break;
                    case 5:
                        key = 127;
                        break;
                    default:
                        key = 10;
                        break;
                }
                chars[i] = (char) (chars[i] ^ key ^ salt);
            }
            strings[count++] = new String(chars).intern();
            position += length;
            if (position < limit) {
                length = data.charAt(position);
                position++;
            } else if (salt == 7) {
                data = "";
                limit = 21;
                salt = 6;
                length = 11;
                position = 0;
            } else {
                break;
            }
        }
        lookupStrings = strings;
        procTypeHeader = lookupStrings[7];
        dekInfoHeader = lookupStrings[3];
        endMarker = lookupStrings[17];
        beginMarker = lookupStrings[16];
        keyPairAlgorithmName = lookupStrings[1];
    }

    protected OpenSSHFormat() {
        // Registers two table entries with the factory, passing 24 and 16 as the third argument,
        // before any key can be restored.
        cipherFactory.add(lookupStrings[5], lookupStrings[2], 24);
        cipherFactory.add(lookupStrings[8], lookupStrings[15], 16);
    }

    @Override
    public KeyPair restoreKeyPair(byte bytes[], String password)
            throws FormatException {
        // Both arguments are required even for an unencrypted file, because the password is
        // checked before the file is parsed.
        Preconditions.checkNotNull(bytes);
        Preconditions.checkNotNull(password);
        Record record = parseRecord(bytes);
        try {
            // Decryption happens before the subclass sees the body, so restoreKeyPair(Record)
            // always works on plain bytes.
            if (record.isEncrypted()) {
                KeyFactory keyFactory = new KeyFactory(password, record.getIv());
                record = record.decrypt(cipherFactory, keyFactory);
            }
            return restoreKeyPair(record).toKeyPair();
        } catch (IOException ioException) {
            throw new FormatException(ioException.getMessage());
        } catch (GeneralSecurityException securityException) {
            throw new FormatException(securityException.getMessage());
        }
    }

    protected abstract String getAlgorithm();

    protected abstract KeyPairSpec restoreKeyPair(Record record)
            throws IOException;

    /**
     * Two formats count as equal when they are the same concrete class; while the guard array is
     * null, identity returns true first.
     */
    @Override
    public boolean equals(Object obj) {
        Object checked;
        if (Record.getGuardArray() == null) {
            if (this == obj)
                return true;
            checked = obj;
        } else {
            checked = this;
        }
        if (checked == null)
            return false;
        else
            return getClass().equals(obj.getClass());
    }

    /**
     * Every failure inside, including index errors from malformed lines, is turned into one
     * IllegalArgumentException with a fixed message, so callers cannot tell which step failed.
     */
    private Record parseRecord(byte bytes[]) {
        Preconditions[] guard = Record.getGuardArray();
        try {
            String lines[] = splitLines(new String(bytes, StandardCharsets.US_ASCII));
            String procType[] = ProviderValidator.split(findHeaderValue(lookupStrings[11], lines), emptyHeaderSuffix, false);
            // The first header value is split on emptyHeaderSuffix; with at least two pieces the
            // first becomes the Record's procType, otherwise an empty string, which the Record
            // constructor accepts.
            String cipher = guard != null || procType.length >= 2 ? procType[0] : "";
            String ivStr[] = ProviderValidator.split(findHeaderValue(lookupStrings[6], lines), emptyHeaderSuffix, false);
            // The second header's first piece becomes the encryption algorithm name; with fewer
            // than two pieces table entry 0 is used so that the Record constructor's non-empty
            // check passes.
            String algorithm = guard != null || ivStr.length >= 2 ? ivStr[0] : lookupStrings[0];
            byte iv[];
            if (guard != null)
                iv = new byte[ivStr.length];
            else
                iv = ivStr.length >= 2 ? hexToBytes(ivStr[1].trim()) : new byte[0];
            byte keyPairData[] = decodeHexBody(lines);
            // Argument order matters: the cipher piece goes into procType and the algorithm piece
            // into encryptionAlgorithm, which is what Record.isEncrypted and decrypt read.
            return new Record(getAlgorithm(), cipher, algorithm, iv, keyPairData);
        } catch (Exception exception) {
            throw new IllegalArgumentException(lookupStrings[10]);
        }
    }

    /**
     * Returns the trimmed rest of the first line that starts with prefix, or an empty string when
     * none does; with the guard set it returns the first line unchanged.
     */
    private String findHeaderValue(String prefix, String lines[]) {
        Preconditions[] guard = Record.getGuardArray();
        int i = 0;
        do {
            if (i >= lines.length)
                break;
            if (guard != null)
                return lines[i];
            if (lines[i].startsWith(prefix))
                return lines[i].substring(prefix.length()).trim();
            i++;
        } while (true);
        return "";
    }

    private byte[] decodeHexBody(String lines[]) {
        Preconditions[] guard = Record.getGuardArray();
        StringBuffer buffer = new StringBuffer();
        int i = 0;
        int position;
        // Skips the header lines before the encoded body.
        while (true) {
            if (i < lines.length) {
                position = lines[i].indexOf(emptyHeaderPrefix);
                if (guard != null)
                    break;
                if (position >= 0) {
                    i++;
                    continue;
                }
            }
            position = i;
            break;
        }
        // All remaining lines are joined with no separator before decoding, so line breaks inside
        // the body do not affect the result.
        while (position < lines.length) {
            buffer.append(lines[i]);
            i++;
            if (guard != null)
                break;
            position = i;
        }

        return hexDecoder.decode(buffer.toString().toCharArray());
    }

    /**
     * Also validates the armour: the first line must start with table entry 14, the subclass
     * algorithm and entry 13, and the last line with entry 9, the algorithm and entry 3.
     */
    private String[] splitLines(String s)
            throws IOException {
        Preconditions[] guard = Record.getGuardArray();
        BufferedReader reader = new BufferedReader(new StringReader(s));
        String firstLine = reader.readLine();
        // A null first line fails the check without a NullPointerException while the guard is
        // null, because the && stops before startsWith.
        Preconditions.checkArgument((guard != null || firstLine != null)
                && firstLine.startsWith(lookupStrings[14] + getAlgorithm() + lookupStrings[13]), lookupStrings[12]);
        List lines = new ArrayList();
        String line;
        for (line = reader.readLine(); line != null; line = reader.readLine()) {
            lines.add(line);
            if (guard != null)
                break;
        }

        // Removes the closing marker so callers see only headers and body; an input with nothing
        // after the first line makes remove throw, which parseRecord turns into its
        // IllegalArgumentException.
        line = (String) lines.remove(lines.size() - 1);
        Preconditions.checkArgument(line.startsWith(lookupStrings[9] + getAlgorithm() + lookupStrings[3]), lookupStrings[4]);
        return (String[]) lines.toArray(new String[lines.size()]);
    }

    /**
     * Parses two hex digits per byte, so "0aff" gives the bytes 10 and -1; an odd-length string
     * makes the last substring run past the end and throw.
     */
    private byte[] hexToBytes(String s) {
        Preconditions[] guard = Record.getGuardArray();
        byte bytes[] = new byte[s.length() / 2];
        int i = 0;
        do {
            if (i >= s.length() || guard != null)
                break;
            bytes[i / 2] = (byte) Integer.parseInt(s.substring(i, i + 2), 16);
            i += 2;
        } while (true);
        return bytes;
    }

}
