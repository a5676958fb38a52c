/*
 * Describes one named cipher by a display name, a JCE transformation string and a key size, and
 * derives the bare algorithm name by cutting the transformation at its first slash. createCipher()
 * returns an uninitialised Cipher for the transformation. createCipher(IKeyFactory, int) also asks
 * the key factory for a key of the bare algorithm and key size, and for an IV sized to the
 * cipher's block size, then initialises the cipher in the given mode.
 */
package com.elrorio.inet.ssh.util.keyreader;

import com.elrorio.util.Preconditions;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;

public class CipherFactory$Entry {

    private static final String message;
    private final String name;
    private final String jceName;
    private final int keySize;
    private final String algorithm;
    /**
     * 47 is the character '/', the separator inside JCE transformation strings.
     */
    private static final char separator = 47;

    public CipherFactory$Entry(String s, String s1, int i) {
        Preconditions.checkNotNull(s);
        Preconditions.checkNotNull(s1);
        // A negative key size is rejected before any field is set.
        Preconditions.checkAtLeast(i, 0L, message);
        name = s;
        jceName = s1;
        keySize = i;
        // For "AES/CBC/NoPadding" the slash is at index 3, so algorithm becomes "AES"; a name
        // without a slash is used whole.
        int j = s1.indexOf(47);
        algorithm = j < 0 ? jceName : jceName.substring(0, j);
    }

    private static NoSuchAlgorithmException rethrow(NoSuchAlgorithmException nosuchalgorithmexception) {
        return nosuchalgorithmexception;
    }

    public Cipher createCipher()
            throws NoSuchAlgorithmException, NoSuchPaddingException {
        return Cipher.getInstance(jceName);
    }

    /**
     * The int is a Cipher mode constant, which CipherFactory passes as 1 to encrypt or 2 to
     * decrypt.
     */
    public Cipher createCipher(IKeyFactory ikeyfactory, int i)
            throws NoSuchAlgorithmException, NoSuchPaddingException,
            InvalidAlgorithmParameterException, InvalidKeyException {
        // The cipher must exist first because its block size sets the IV length: a cipher with a
        // 16-byte block asks the key factory for 16 IV bytes.
        Cipher cipher = Cipher.getInstance(jceName);

        FormatException.getMessages();
        // The key is requested under the bare algorithm name, not the full transformation.
        Key key = ikeyfactory.createKey(algorithm, keySize);
        try {
            if (false)
                throw (NoSuchAlgorithmException) null;
            byte ivBytes[] = ikeyfactory.createIv(cipher.getBlockSize());
            IvParameterSpec ivparameterspec = new IvParameterSpec(ivBytes);
            // InvalidKeyException or InvalidAlgorithmParameterException from init propagates to
            // the caller.
            cipher.init(i, key, ivparameterspec);
            if(Preconditions.getGuardArray() == null)
                FormatException.setMessages(new String[2]);
        }
        catch(NoSuchAlgorithmException nosuchalgorithmexception) {
            throw rethrow(nosuchalgorithmexception);
        }
        return cipher;
    }

    public String getAlgorithm() {
        return algorithm;
    }

    public String getJceName() {
        return jceName;
    }

    public int getKeySize() {
        return keySize;
    }

    public String getName() {
        return name;
    }



    static {
        // Builds the interned message that the constructor passes to checkAtLeast.
        String s = "";
        char chars[] = s.toCharArray();
        int i = chars.length;
        int j = 0;
        do {
            if(i <= j)
                break;
            char c1 = chars[j];
            switch(j % 7) {
                case 0:
                    c1 ^= 0x72;
                    break;

                case 1:
                    c1 ^= 0x76;
                    break;

                case 2:
                    c1 ^= 0x5a;
                    break;

                case 3:
                    c1 ^= 0x73;
                    break;

                case 4:
                    c1 ^= 0x4b;
                    break;

                case 5:
                    c1 ^= 0x56;
                    break;

                default:
                    c1 ^= 0x74;
                    break;
            }
            chars[j] = (char)(c1 ^ 0x7d);
            j++;
        } while(true);
        message = new String(chars).intern();


    }
}
