/*
 * Wraps streams so that bytes passing through them are encrypted or decrypted with a symmetric
 * cipher built from the configured algorithm name and key. Each wrapping method asks createCipher
 * for a new Cipher in the needed mode and hands it to a javax.crypto stream wrapper, so separate
 * streams never share cipher state. Any failure while building the cipher reaches the caller as a
 * WrappedIOException.
 */
package com.elrorio.util.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import static com.elrorio.util.Preconditions.checkNotNull;
import static java.lang.String.format;

/**
 * A cipher-based {@link StreamTransform} implementation.
 *
 * <p><b>Important:</b> IV is always 0.
 *
 * @see javax.crypto.Cipher
 */
public class CipherTransform implements StreamTransform {

    /**
     * Filled once by the static block; entry 0 is the format pattern that createCipher combines
     * with the algorithm name.
     */
    private static final String[] STRINGS;
    private static final String SECOND_STRING;

    private final String algorithm;
    /**
     * Kept by reference, not copied, and turned into a SecretKeySpec for every new cipher.
     */
    private final byte[] key;

    static {
        // decodes the string constants
        String[] decoded = new String[2];
        int end = -1;
        char partLength = '\u0013';
        int index = 0;
        // Splits one packed literal into consecutive parts. Each part's length is the char that
        // follows the previous part, starting at 19, and the loop stops once a part ends at or
        // past index 39.
        while (true) {
            int start = end + 1;
            end = partLength + start;
            char[] chars = ""
                    .substring(start, end).toCharArray();
            int count = chars.length;
            for (int pos = 0; count > pos; pos++) {
                char ch = chars[pos];
                int key = pos % 7;
                chars[pos] = (char) (ch ^ ((key != 0
                        ? key != 1 ? key != 2 ? key != 3 ? key != 4 ? key != 5 ? 13 : 49 : 44 : 11 : 19 : 25 : 112) ^ 0x6f));
            }
            String text = new String(chars).intern();
            int nextIndex = index + 1;
            decoded[index] = text;
            if (end >= 39) {
                STRINGS = decoded;
                SECOND_STRING = STRINGS[1];
                break;
            }
            partLength = ""
                    .charAt(end);
            index = nextIndex;
        }
    }

    /**
     * @param algorithm a cipher algorithm name (not null)
     * @param key a secret key bytes (not null)
     */
    public CipherTransform(
            final String algorithm,
            final byte[] key
    ) {
        checkNotNull((Object) algorithm);
        this.algorithm = algorithm;

        checkNotNull(key);
        this.key = key;
    }

    private Cipher createCipher(final int mode) throws Exception {

        // The transformation string is the STRINGS[0] pattern with the algorithm name substituted
        // into it.
        final Cipher cipher = Cipher.getInstance(format(STRINGS[0], algorithm));

        final byte[] ivBytes = new byte[cipher.getBlockSize()];
        final SecretKeySpec key = new SecretKeySpec(this.key, algorithm);
        final IvParameterSpec ivParams = new IvParameterSpec(ivBytes);

        cipher.init(mode, key, ivParams);
        return cipher;
    }

    @Override
    public InputStream encryptInput(final InputStream source) throws IOException {
        try {
            final Cipher cipher = createCipher(Cipher.ENCRYPT_MODE);
            return new CipherInputStream(source, cipher);
        } catch (Exception e) {
            throw new WrappedIOException(e);
        }
    }

    @Override
    public OutputStream encryptOutput(final OutputStream source) throws IOException {
        try {
            final Cipher cipher = createCipher(Cipher.ENCRYPT_MODE);
            // CipherOutputStream writes the final block only when it is closed, so callers must
            // close the returned stream.
            return new CipherOutputStream(source, cipher);
        } catch (Exception e) {
            throw new WrappedIOException(e);
        }
    }

    @Override
    public InputStream decryptInput(final InputStream target) throws IOException {
        try {
            final Cipher cipher = createCipher(Cipher.DECRYPT_MODE);
            return new CipherInputStream(target, cipher);
        } catch (Exception e) {
            throw new WrappedIOException(e);
        }
    }

    @Override
    public OutputStream decryptOutput(final OutputStream target) throws IOException {
        try {
            final Cipher cipher = createCipher(Cipher.DECRYPT_MODE);
            return new CipherOutputStream(target, cipher);
        } catch (Exception e) {
            throw new WrappedIOException(e);
        }
    }

}
