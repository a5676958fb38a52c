/*
 * Turns a passphrase into symmetric key material and an IV for decrypting key files. createKey
 * builds the key from successive 20-byte digest blocks, each computed over a four-byte big-endian
 * counter value followed by the UTF-8 passphrase, concatenates them and keeps the first keyLength
 * bytes; paddedLength decides how many blocks are produced. createIv returns only zeros of the
 * requested length.
 */
package com.elrorio.inet.ssh.util.keyreader.putty;

import com.elrorio.inet.ssh.util.keyreader.IKeyFactory;
import com.elrorio.util.Preconditions;
import com.elrorio.util.RuntimeState;
import com.elrorio.util.Span;

import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.MessageDigest;

import javax.crypto.spec.SecretKeySpec;

public class KeyFactory implements IKeyFactory {

    /**
     * Bytes copied from each digest output; the digest must produce at least this many or the
     * arraycopy fails.
     */
    private static final int blockSize = 20;
    private static final String[] strings;

    private final byte[] passphraseBytes;

    // Decodes the class's string table.
    static {
        String[] decoded = new String[3];
        char chunkLength = '\r';
        int end = -1;
        int index = 0;
        while (true) {
            int start = end + 1;
            end = chunkLength + start;
            char[] chars = "".substring(start, end).toCharArray();
            int length = chars.length;
            for (int pos = 0; length > pos; pos++) {
                char ch = chars[pos];
                int mod = pos % 7;
                int key;
                if (mod != 0) {
                    if (mod == 1) {
                        key = 26;
                    } else if (mod == 2) {
                        key = 20;
                    } else if (mod == 3) {
                        key = 32;
                    } else if (mod == 4) {
                        key = 29;
                    } else if (mod != 5) {
                        key = 115;
                    } else {
                        key = 1;
                    }
                } else {
                    key = 1;
                }
                chars[pos] = (char) (key ^ 0x55 ^ ch);
            }
            String value = new String(chars).intern();
            int nextIndex = index + 1;
            decoded[index] = value;
            if (end >= 23) {
                strings = decoded;
                break;
            }
            chunkLength = "".charAt(end);
            index = nextIndex;
        }
    }

    public KeyFactory(String passphrase) {
        Preconditions.checkNotNull((Object) passphrase);
        // The passphrase is kept only as UTF-8 bytes, which is exactly what gets hashed;
        // getPassphrase decodes them back.
        this.passphraseBytes = passphrase.getBytes(StandardCharsets.UTF_8);
    }

    public String getPassphrase() {
        return new String(passphraseBytes, StandardCharsets.UTF_8);
    }

    @Override
    public byte[] createIv(int length) {
        // Negative lengths are rejected before allocation; zero gives an empty IV, and any
        // returned array is all zeros.
        Preconditions.checkAtLeast(length, 0L, strings[0]);
        return new byte[length];
    }

    @Override
    public Key createKey(String algorithm, int keyLength) {
        String[] flags = Record.getState();
        SecretKeySpec keySpec;
        try {
            MessageDigest digest = MessageDigest.getInstance(strings[1]);
            int paddedLength = paddedLength(keyLength);
            byte[] key = new byte[paddedLength];
            ByteArrayDataWriter writer = new ByteArrayDataWriter();
            Span span = new Span(0L, Integer.MAX_VALUE);
            int offset = 0;
            // With paddedLength 40 the loop runs at offsets 0 and 20, producing two digests; when
            // Record.getState() is non-null it stops after the first.
            while (offset <= (paddedLength - blockSize)) {
                // A fresh writer per block means only the current four-byte counter value goes
                // into the digest.
                writer = new ByteArrayDataWriter();
                writer.writeInt((int) span.nextStart());
                digest.update(writer.toByteArray());
                digest.update(passphraseBytes);

                // digest() resets the MessageDigest, so each block hashes only its own counter and
                // the passphrase, not earlier blocks.
                byte[] sha1Key = digest.digest();
                System.arraycopy(sha1Key, 0, key, offset, blockSize);
                offset += blockSize;
                if (flags != null) {
                    break;
                }
            }
            // Only the first keyLength bytes become the key, e.g. 32 of 40; any failure here or
            // above is rethrown as RuntimeException carrying just the message.
            keySpec = new SecretKeySpec(key, 0, keyLength, algorithm);
        } catch (Exception exc) {
            throw new RuntimeException(exc.getMessage());
        }
        if (RuntimeState.current() == null) {
            Record.setState(new String[5]);
        }
        return keySpec;
    }

    // Rounds the key length up to a whole number of digest blocks, at least one.
    private int paddedLength(int keyLength) {
        String[] flags = Record.getState();
        if (flags == null && keyLength <= blockSize) {
            keyLength = blockSize;
        }
        // With no state set, keyLength 32 gives remainder 12 and returns 40, and 16 becomes 20;
        // with state set the raw remainder is returned instead.
        int remainder = keyLength % blockSize;
        return flags == null ? remainder != 0 ? keyLength + (blockSize - remainder) : keyLength : remainder;
    }
}
