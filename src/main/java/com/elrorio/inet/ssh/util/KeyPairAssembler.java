/*
 * Restores a key pair from key file data by trying a list of registered KeyPairFormat readers in
 * order. The constructor registers the built-in readers, and addFormat, removeFormat and
 * containsFormat change or query the list. The File, InputStream and String overloads of
 * restoreKeyPair reduce their input to bytes and end in the byte-array overload. That overload
 * returns the result of the first reader that succeeds. SshHostKeys$Entry's strict and relaxed
 * flags affect how input is read and how readers are iterated.
 */
package com.elrorio.inet.ssh.util;

import com.elrorio.inet.ssh.util.keyreader.FormatException;
import com.elrorio.inet.ssh.util.keyreader.KeyPairFormat;
import com.elrorio.inet.ssh.util.keyreader.KeyStoreKeyPairFormat;
import com.elrorio.inet.ssh.util.keyreader.Pkcs8KeyPairFormat;
import com.elrorio.util.Preconditions;
import com.elrorio.util.crypto.CryptoSupport;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyPair;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class KeyPairAssembler {
    private static final int bufferSize = 128;
    private static final String[] messages;
    /**
     * Readers kept in registration order, which is also the order restoreKeyPair tries them;
     * duplicates are detected by equals.
     */
    private final List formats = new ArrayList();

    // Decodes the two packed message blocks; each chunk is preceded by its length.
    static {
        String[] strings = new String[4];
        int count = 0;
        String packed = "";
        int limit = 24;
        int length = 20;
        int salt = 111;
        int start = 0;
        boolean secondBlock = false;

        while(true) {
            char[] chars = packed.substring(start, start + length).toCharArray();

            for(int i = 0; i < chars.length; ++i) {
                int key;
                switch(i % 7) {
                    case 0:
                        key = 36;
                        break;
                    case 1:
                        key = 36;
                        break;
                    case 2:
                        key = 62;
                        break;
                    case 3:
                        key = 34;
                        break;
                    case 4:
                        key = 73;
                        break;
                    case 5:
                        key = 89;
                        break;
                    default:
                        key = 112;
                }

                // Each character is XORed with a position key (index modulo 7) and the current
                // block's salt.
                chars[i] = (char)(salt ^ key ^ chars[i]);
            }

            strings[count++] = (new String(chars)).intern();
            int end = start + length;
            if(end < limit) {
                length = packed.charAt(end);
                start = end + 1;
            } else if(!secondBlock) {
                secondBlock = true;
                packed = "";
                limit = 30;
                length = 6;
                salt = 57;
                start = 0;
            } else {
                break;
            }
        }

        messages = strings;
    }

    /**
     * Registers eight RSA and DSA readers from four keyreader subpackages, then the PKCS#8 reader,
     * then two key-store readers: one with no provider, one with the default provider. The first
     * reader to succeed is the one used, so reordering these lines can change which reader parses
     * a given file.
     */
    public KeyPairAssembler() {
        this.addFormat(new com.elrorio.inet.ssh.util.keyreader.openssh.RSAFormat());
        this.addFormat(new com.elrorio.inet.ssh.util.keyreader.openssh.DSAFormat());
        this.addFormat(new com.elrorio.inet.ssh.util.keyreader.putty.RSAFormat());
        this.addFormat(new com.elrorio.inet.ssh.util.keyreader.putty.DSAFormat());
        this.addFormat(new com.elrorio.inet.ssh.util.keyreader.sshcom.RSAFormat());
        this.addFormat(new com.elrorio.inet.ssh.util.keyreader.sshcom.DSAFormat());
        this.addFormat(new com.elrorio.inet.ssh.util.keyreader.vandyke.RSAFormat());
        this.addFormat(new com.elrorio.inet.ssh.util.keyreader.vandyke.DSAFormat());
        this.addFormat(new Pkcs8KeyPairFormat());
        this.addFormat(new KeyStoreKeyPairFormat(messages[1], null));
        this.addFormat(new KeyStoreKeyPairFormat(messages[2], CryptoSupport.getDefaultProvider()));
    }

    public void addFormat(KeyPairFormat format) {
        // Adding a reader equal to one already registered fails with messages[0] instead of adding
        // a second copy.
        Preconditions.checkArgument(!this.containsFormat(format), messages[0]);
        this.formats.add(format);
    }

    public boolean containsFormat(KeyPairFormat format) {
        // Rejects a null format, and through this call also guards addFormat.
        Preconditions.checkNotNull(format);
        return this.formats.contains(format);
    }

    public void removeFormat(KeyPairFormat format) {
        // Removes the first equal entry; a format not in the list leaves it unchanged.
        this.formats.remove(format);
    }

    public KeyPair restoreKeyPair(File file, String passphrase) throws IOException {
        // The stream opened here is closed by try-with-resources once the InputStream overload
        // returns or throws; that overload does not close its source itself.
        try (InputStream inputStream = Files.newInputStream(file.toPath())) {
            return this.restoreKeyPair(inputStream, passphrase);
        }
    }

    public KeyPair restoreKeyPair(InputStream source, String passphrase) throws FormatException, IOException {
        Preconditions.checkNotNull(source);
        boolean strict = SshHostKeys$Entry.isStrict();
        // A null passphrase is rejected before any data is read.
        Preconditions.checkNotNull((Object)passphrase);
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // Appends chunks of up to 128 bytes to output. In strict mode the loop breaks after its
        // second read, so only the first chunk is collected.
        byte[] buffer = new byte[128];
        int read = source.read(buffer);
        while(read != -1) {
            output.write(buffer, 0, read);
            read = source.read(buffer);
            if(strict) {
                break;
            }
        }

        byte[] keyData = output.toByteArray();
        KeyPair keyPair = this.restoreKeyPair(keyData, passphrase);
        return keyPair;
    }

    public KeyPair restoreKeyPair(String keyText, String passphrase) throws FormatException {
        // The text is encoded as UTF-8 bytes before the readers are tried.
        return this.restoreKeyPair(keyText.getBytes(StandardCharsets.UTF_8), passphrase);
    }

    public KeyPair restoreKeyPair(byte[] keyData, String passphrase) throws FormatException {
        Preconditions.checkNotNull(keyData);
        boolean relaxed = SshHostKeys$Entry.isRelaxed();
        Preconditions.checkNotNull((Object)passphrase);
        Iterator iterator = this.formats.iterator();
        FormatException lastException = null;
        String message;

        do {
            Object next;
            // In relaxed mode, each registered reader is tried in turn until one returns a key
            // pair or the list runs out.
            if(relaxed) {
                if(!iterator.hasNext()) {
                    break;
                }
                next = iterator.next();
            } else {
                next = iterator;
            }

            KeyPairFormat format = (KeyPairFormat)next;

            try {
                return format.restoreKeyPair(keyData, passphrase);
            } catch (FormatException e) {
                // A reader's FormatException is kept and the next reader is tried, so only the
                // last failure is thrown.
                lastException = e;
            } catch (Exception e) {
                // Any other exception becomes a FormatException that keeps the original as its
                // cause, with the original's message or, if it has none, its toString.
                message = e.getMessage() != null?e.getMessage():e.toString();
                lastException = new FormatException(message, e);
            }
        } while(relaxed);

        // An empty reader list leaves lastException null, so a FormatException with messages[3] is
        // thrown instead.
        if(relaxed && lastException == null) {
            message = messages[3];
            lastException = new FormatException(message);
        }

        throw lastException;
    }
}
