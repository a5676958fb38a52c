/*
 * Turns SSH.com private key text into a KeyPair. restoreKeyPair(byte[], String) parses the armour,
 * headers and base64 body into a Record, decrypts it with the passphrase when the record reports
 * encryption, and then lets the subclass read the algorithm's fields. Subclasses supply the
 * algorithm name, which is also the message of every parse error. IOException and
 * GeneralSecurityException both leave as FormatException, keeping only the message.
 */
package com.elrorio.inet.ssh.util.keyreader.sshcom;

import com.elrorio.inet.ssh.util.keyreader.CipherFactory;
import com.elrorio.inet.ssh.util.keyreader.FormatException;
import com.elrorio.inet.ssh.util.keyreader.KeyPairFormat;
import com.elrorio.inet.ssh.util.keyreader.KeyPairSpec;
import com.elrorio.inet.util.Base64Codec;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The SSH.com private key file: an armour line, "name: value" headers (a trailing backslash
 * continues a value), the base64 body, and a closing armour line. The body holds a magic
 * number, its length, the key type, the cipher name and the (possibly encrypted) key data.
 */
public abstract class SSHComFormat implements KeyPairFormat {
    private static final int MAGIC = 0x3f6ff9eb;
    private static final String ARMOUR = "----";

    private static String state;

    private final Base64Codec decoder = new Base64Codec();
    private final CipherFactory cipherFactory = new CipherFactory();

    protected SSHComFormat() {
        // Registers the "3des-cbc" name that the body's cipher field can carry, so decrypt can map
        // it to a JCE transformation.
        cipherFactory.add("3des-cbc", "DESede/CBC/NoPadding", 24);
    }

    public static String getState() {
        return state;
    }

    public static void setState(String value) {
        state = value;
    }

    protected abstract String getAlgorithm();

    protected abstract KeyPairSpec restoreKeyPair(Record record) throws IOException;

    @Override
    public KeyPair restoreKeyPair(byte[] data, String passphrase) throws FormatException {
        try {
            Record record = parseRecord(data);
            if (record.isEncrypted()) {
                // The decrypted record replaces the parsed one, so the subclass reads plain key
                // data.
                record = record.decrypt(cipherFactory, new KeyFactory(passphrase));
            }
            return restoreKeyPair(record).toKeyPair();
        } catch (IOException e) {
            throw new FormatException(e.getMessage());
        } catch (GeneralSecurityException e) {
            throw new FormatException(e.getMessage());
        }
    }

    private Record parseRecord(byte[] data) throws IOException {
        BufferedReader reader = new BufferedReader(new StringReader(new String(data, StandardCharsets.US_ASCII)));
        List<String> lines = new ArrayList<>();
        for (String line = reader.readLine(); line != null; line = reader.readLine()) {
            // Blank lines are dropped and the kept lines are trimmed, so surrounding spaces never
            // count.
            if (!line.trim().isEmpty()) {
                lines.add(line.trim());
            }
        }
        // At least three nonblank lines are needed, and the first and last must start with four
        // dashes; otherwise the algorithm name is thrown as the message.
        if (lines.size() < 3 || !lines.get(0).startsWith(ARMOUR) || !lines.get(lines.size() - 1).startsWith(ARMOUR)) {
            throw new IOException(getAlgorithm());
        }
        Map<String, String> headers = new LinkedHashMap<>();
        int index = 1;
        // Headers start after the armour and run while lines contain a colon; base64 has no colon,
        // so the first body line ends them.
        while (index < lines.size() - 1 && lines.get(index).contains(":")) {
            StringBuilder header = new StringBuilder(lines.get(index));
            // A trailing backslash joins the next line, so "Comment: my\" followed by "key"
            // becomes "Comment: mykey"; stopping before lines.size() - 2 keeps the closing armour
            // out of a header.
            while (header.charAt(header.length() - 1) == '\\' && index < lines.size() - 2) {
                header.setLength(header.length() - 1);
                header.append(lines.get(++index));
            }
            int colon = header.indexOf(":");
            // The line is split at the first colon; a repeated name keeps its first position but
            // takes the last value.
            headers.put(header.substring(0, colon).trim(), header.substring(colon + 1).trim());
            index++;
        }
        StringBuilder body = new StringBuilder();
        for (; index < lines.size() - 1; index++) {
            body.append(lines.get(index));
        }
        DataReader bodyReader = new DataReader(new ByteArrayInputStream(decoder.decode(body.toString().toCharArray())));
        if (bodyReader.readInt() != MAGIC) {
            throw new IOException(getAlgorithm());
        }
        // Skips the length and key type fields; only the cipher name and the key data are kept.
        bodyReader.readInt();
        bodyReader.readString();
        String cipher = bodyReader.readString();
        byte[] keyPairData = bodyReader.readStringAsByteArray();
        return new Record(getAlgorithm(), cipher, headers, keyPairData);
    }

    @Override
    public boolean equals(Object obj) {
        // Two formats are equal exactly when their concrete classes match, which is consistent
        // with hashCode.
        return obj != null && getClass().equals(obj.getClass());
    }

    @Override
    public int hashCode() {
        return getClass().hashCode();
    }
}
