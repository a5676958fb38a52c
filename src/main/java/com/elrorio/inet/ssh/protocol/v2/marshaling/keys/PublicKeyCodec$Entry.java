/*
 * Pairs a key-type identifier with the codec for that key type, and PublicKeyCodec indexes these
 * pairs by identifier. The class also holds a static shared-names array, cleared during class
 * initialization, which the signers and PublicKeyCodec read to choose between code paths. Because
 * that array is static, setting it changes behaviour for every caller in the same class loader.
 */
package com.elrorio.inet.ssh.protocol.v2.marshaling.keys;

import com.elrorio.util.Preconditions;
import com.elrorio.util.io.Codec;

import java.security.PublicKey;

/**
 * Represents a public key codec entry.
 */
public class PublicKeyCodec$Entry {

    private static final String[] messages;
    /**
     * Mutable static read through getSharedNames; it stays null until setSharedNames is given a
     * non-null array.
     */
    private static String[] sharedNames;

    public final String identifier;
    public final Codec<PublicKey> codec;

    // Resets the shared names and decodes the string table.
    static {
        String[] table = new String[2];
        // Cleared before the message table is built, so the first readers see null.
        setSharedNames(null);
        char count = '\b';
        int end = -1;
        int index = 0;
        while (true) {
            int start = end + 1;
            end = count + start;
            char[] chars = "".substring(start, end).toCharArray();
            int charCount = chars.length;
            for (int pos = 0; charCount > pos; pos++) {
                char ch = chars[pos];
                int mod = pos % 7;
                chars[pos] = (char) (ch ^ ((mod != 0
                        ? mod != 1 ? mod != 2 ? mod != 3 ? mod != 4 ? mod != 5 ? 48 : 10 : 115 : 55 : 14 : 122 : 38) ^ 0x2d));
            }
            String decoded = new String(chars).intern();
            int nextIndex = index + 1;
            table[index] = decoded;
            if (end >= 28) {
                messages = table;
                break;
            }
            count = "".charAt(end);
            index = nextIndex;
        }
    }

    public PublicKeyCodec$Entry(String identifier, Codec<PublicKey> codec) {
        // Both fields are checked against null at construction, so PublicKeyCodec can use
        // identifier as a map key and call codec without further checks.
        Preconditions.checkNotNull((Object) identifier);
        this.identifier = identifier;
        Preconditions.checkNotNull(codec);
        this.codec = codec;
    }

    /**
     * Stores the caller's array reference as given; later changes to that array are seen by every
     * reader.
     */
    public static void setSharedNames(String[] names) {
        sharedNames = names;
    }

    public static String[] getSharedNames() {
        return sharedNames;
    }

    @Override
    public String toString() {
        return messages[1] + identifier + "" + messages[0] + codec + "";
    }
}
