/*
 * Keeps a registry of cipher entries keyed by the upper-cased name, so lookups ignore case, and
 * turns registered names into JCE Cipher objects. add, remove and the name lookups check
 * membership first and fail through Preconditions.checkArgument on a duplicate or missing name.
 * createEncipher and createDecipher have the entry draw its key and IV from the supplied
 * IKeyFactory. getGlobalInstance lazily creates a shared factory.
 */
package com.elrorio.inet.ssh.util.keyreader;

import com.elrorio.util.Preconditions;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

public class CipherFactory {

    private static final String[] messages;
    /**
     * Maps the name, upper-cased in the English locale, to its entry; the entry keeps the name as
     * it was given.
     */
    private final HashMap entries = new HashMap();
    private static CipherFactory globalInstance;

    public CipherFactory() {
    }

    /**
     * Copies the mappings into this factory's own map, so later add or remove on either factory
     * leaves the other unchanged; the entry objects are shared.
     */
    public CipherFactory(CipherFactory cipherfactory) {
        Preconditions.checkNotNull(cipherfactory);
        entries.putAll(cipherfactory.entries);
    }

    /**
     * Presence is checked before the get, so an unknown name fails with an argument error rather
     * than a null entry.
     */
    private CipherFactory$Entry getEntry(String s) {
        Preconditions.checkArgument(contains(s), messages[1]);
        // Locale.ENGLISH makes the case folding independent of the default locale, so "aes128-cbc"
        // maps to "AES128-CBC" everywhere.
        return (CipherFactory$Entry)entries.get(s.toUpperCase(Locale.ENGLISH));
    }

    /**
     * The method is synchronized so that two first calls cannot each create their own instance.
     */
    public static synchronized CipherFactory getGlobalInstance() {
        String guard[] = FormatException.getMessages();
        CipherFactory cipherfactory = globalInstance;
        if(guard == null) {
            if(cipherfactory == null)
                globalInstance = new CipherFactory();
            cipherfactory = globalInstance;
        }
        return cipherfactory;
    }

    public void add(String s, String s1, int i) {
        // Duplicates are rejected regardless of case: after "Foo" is added, adding "FOO" fails.
        Preconditions.checkArgument(!contains(s), messages[0]);
        entries.put(s.toUpperCase(Locale.ENGLISH), new CipherFactory$Entry(s, s1, i));
    }

    public void clear() {
        entries.clear();
    }

    public boolean contains(String s) {
        // A null name throws NullPointerException from toUpperCase.
        return entries.containsKey(s.toUpperCase(Locale.ENGLISH));
    }

    public Cipher createCipher(String s)
            throws NoSuchAlgorithmException, NoSuchPaddingException {
        return getEntry(s).createCipher();
    }

    public Cipher createDecipher(String s, IKeyFactory ikeyfactory)
            throws NoSuchAlgorithmException, NoSuchPaddingException,
            InvalidAlgorithmParameterException, InvalidKeyException {
        // 2 is Cipher.DECRYPT_MODE.
        return getEntry(s).createCipher(ikeyfactory, 2);
    }

    public Cipher createEncipher(String s, IKeyFactory ikeyfactory)
            throws NoSuchAlgorithmException, NoSuchPaddingException,
            InvalidAlgorithmParameterException, InvalidKeyException {
        // 1 is Cipher.ENCRYPT_MODE.
        return getEntry(s).createCipher(ikeyfactory, 1);
    }

    public String getAlgorithm(String s) {
        return getEntry(s).getAlgorithm();
    }

    public int getKeySize(String s) {
        return getEntry(s).getKeySize();
    }

    public void remove(String s) {
        // Removing an unknown name fails rather than being ignored.
        Preconditions.checkArgument(contains(s), messages[2]);
        entries.remove(s.toUpperCase(Locale.ENGLISH));
    }



    static {
        // Builds three messages: index 0 is used by add, index 1 by getEntry and index 2 by
        // remove.
        String decoded[] = new String[3];
        char c = '\024';
        int i = -1;
        byte index = 0;
        do {
            int j = i + 1;
            String s = "";
            String s1 = s.substring(j, i = j + c);
            int k = 0;
            char chars[] = s1.toCharArray();
            int l = chars.length;
            do {
                if (l <= k)
                    break;
                char c1 = chars[k];
                switch(k % 7) {
                    case 0:
                        c1 ^= 0x39;
                        break;

                    case 1:
                        c1 ^= 0x1c;
                        break;

                    case 2:
                        c1 ^= 0x43;
                        break;

                    case 3:
                        c1 ^= 0xf;
                        break;

                    case 4:
                        c1 ^= 0x20;
                        break;

                    case 5:
                        c1 ^= 0x52;
                        break;

                    default:
                        c1 ^= 0x1e;
                        break;
                }
                chars[k] = (char)(c1 ^ 0x13);
                k++;
            } while(true);
            s1 = new String(chars);
            decoded[index++] = s1.intern();
            if(i >= 50)
                break;
            c = "".charAt(i);
        } while(true);
        messages = decoded;


    }

}
