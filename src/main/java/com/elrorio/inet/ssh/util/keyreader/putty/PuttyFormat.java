/*
 * Reads a text key file into a KeyPair. parseRecord walks the lines in a fixed order, taking an
 * algorithm field that must match the subclass's getSshAlgorithm, two more single-line fields, a
 * counted block of Base64 lines for the public blob, another counted block for the private blob
 * and a final field, and packs them into a Record. restoreKeyPair then decrypts the Record when it
 * is encrypted, using the cipher registered in the constructor and a passphrase-based KeyFactory,
 * and hands it to the subclass, which decodes the blobs into a KeyPairSpec.
 */
package com.elrorio.inet.ssh.util.keyreader.putty;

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

public abstract class PuttyFormat implements KeyPairFormat {

    /**
     * Passed as the separator argument to ProviderValidator.split in parseField.
     */
    private static final String empty = "";
    private static final String[] strings;

    private final Base64Codec decoder;
    private final CipherFactory cipherFactory;

    // Decodes the class's string table.
    static {
        String[] decoded = new String[18];
        String encoded = "";
        int limit = 206;
        int index = 0;
        int position = -1;
        char chunkLength = '\n';
        outer: while (true) {
            int salt = 67;
            int start = position + 1;
            String chunk = encoded.substring(start, start + chunkLength);
            int mode = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int length = chars.length;
                int pos = 0;
                while (true) {
                    int key = 12;
                    if (length <= pos) {
                        String value = new String(chars).intern();
                        int nextIndex = index + 1;
                        int next;
                        if (mode != 0) {
                            decoded[index] = value;
                            position = start + chunkLength;
                            if (position < limit) {
                                chunkLength = encoded.charAt(position);
                                index = nextIndex;
                                continue outer;
                            }
                            limit = 30;
                            encoded = "";
                            index = nextIndex;
                            chunkLength = '\f';
                            next = -1;
                        } else {
                            decoded[index] = value;
                            next = start + chunkLength;
                            if (next >= limit) {
                                strings = decoded;
                                break outer;
                            }
                            chunkLength = encoded.charAt(next);
                            index = nextIndex;
                        }
                        salt = 100;
                        start = next + 1;
                        chunk = encoded.substring(start, start + chunkLength);
                        mode = 0;
                        break;
                    }
                    char ch = chars[pos];
                    int mod = pos % 7;
                    if (mod != 0) {
                        if (mod != 1) {
                            if (mod != 2) {
                                if (mod != 3) {
                                    if (mod != 4) {
                                        key = mod != 5 ? 10 : 2;
                                    }
                                } else {
                                    key = 48;
                                }
                            } else {
                                key = 126;
                            }
                        } else {
                            key = 78;
                        }
                    } else {
                        key = 102;
                    }
                    chars[pos] = (char) (ch ^ (salt ^ key));
                    pos++;
                }
            }
        }
    }

    protected PuttyFormat() {
        decoder = new Base64Codec();
        cipherFactory = new CipherFactory();
        // Registers the cipher entry that record decryption looks up in cipherFactory.
        this.cipherFactory.add(strings[7], strings[17], 32);
    }

    protected abstract String getSshAlgorithm();

    @Override
    public boolean equals(Object obj) {
        Object c = this;
        // With no Record state, identity returns true at once and a null obj returns false;
        // otherwise any two instances of the same concrete subclass compare equal, so equality
        // depends on format type, not instance fields.
        if (Record.getState() == null) {
            if (c == obj) {
                return true;
            }
            c = obj;
        }
        if ((c == null)) {
            return false;
        }
        return getClass().equals(obj.getClass());
    }

    @Override
    public KeyPair restoreKeyPair(byte[] array, String passphrase) throws FormatException {
        Preconditions.checkNotNull(array);
        Preconditions.checkNotNull((Object) passphrase);

        // parseRecord runs outside the try, so its IllegalArgumentException reaches the caller
        // unwrapped rather than as FormatException.
        Record record = parseRecord(array);
        try {
            // Unencrypted records skip decryption, so the passphrase is then unused, though it
            // must still be non-null.
            if (record.isEncrypted()) {
                KeyFactory keyFactory = new KeyFactory(passphrase);
                record = record.decrypt(cipherFactory, keyFactory);
            }

            return restoreKeyPair(record).toKeyPair();
        } catch (IOException e) {
            throw new FormatException(e.getMessage());
        } catch (GeneralSecurityException e) {
            throw new FormatException(e.getMessage());
        }
    }

    protected abstract KeyPairSpec restoreKeyPair(Record record) throws IOException;

    private Record parseRecord(byte[] array) {
        try {
            // The whole file is decoded as US-ASCII and read line by line; fields must appear in
            // exactly this order, one per line.
            BufferedReader reader = new BufferedReader(new StringReader(new String(array, StandardCharsets.US_ASCII)));
            String string = reader.readLine();
            String algoLine = parseField(strings[4], string);
            // The algorithm name is compared case-insensitively, so a file for another key type is
            // rejected here.
            Preconditions.checkArgument(algoLine.equalsIgnoreCase(getSshAlgorithm()), strings[10]);
            String comment = reader.readLine();
            String commentLine = parseField(strings[11], comment);
            comment = reader.readLine();
            String encEncoding = parseField(strings[2], comment);
            string = reader.readLine();

            comment = parseField(strings[3], string);
            // The count line gives how many following lines make up the Base64 public blob; a
            // non-numeric value throws and is caught below.
            int publicKeyLinesCount = Integer.parseInt(comment);
            comment = readBlock(reader, publicKeyLinesCount);
            byte[] publicKeyData = decoder.decode(comment.toCharArray());
            comment = reader.readLine();

            string = parseField(strings[5], comment);
            int privateKeyLinesCount = Integer.parseInt(string);
            comment = readBlock(reader, privateKeyLinesCount);
            byte[] privateKeyData = decoder.decode(comment.toCharArray());

            comment = reader.readLine();
            comment = parseField(strings[15], comment);

            return new Record(algoLine, commentLine, encEncoding, publicKeyData, privateKeyData, comment);
        } catch (Exception exc) {
            throw new IllegalArgumentException(strings[0]);
        }
    }

    private String parseField(String key, String data) {
        Preconditions.checkNotNull((Object) data);
        // A null line, meaning the file ended early, fails checkNotNull; a line not starting with
        // the expected key fails the prefix check.
        Preconditions.checkArgument(data.startsWith(key), strings[1]);

        String[] parts = ProviderValidator.split(data, empty, false);
        // Only the second element of the split is used, trimmed of surrounding whitespace.
        return parts[1].trim();
    }

    private String readBlock(BufferedReader reader, int numberOfLines) throws IOException {
        StringBuffer buffer = new StringBuffer();
        String[] flags = Record.getState();

        // Lines are joined without separators, e.g. count 2 with lines QUJD and REVG gives
        // QUJDREVG, decoded as one Base64 string; a count of zero or less returns an empty string.
        for (int i = 0; i < numberOfLines; i++) {
            String string = reader.readLine();
            // Fewer lines than the count throws IOException; when Record.getState() is non-null
            // the first line already throws.
            if (flags != null || string == null) {
                throw new IOException(strings[13]);
            }

            if (flags != null) {
                return string;
            }
            buffer.append(string);
        }
        return buffer.toString();
    }

}
