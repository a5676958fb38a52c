/*
 * Pairs a key-type identifier with the codec for that type's signature body. SignatureCodec stores
 * entries in a map keyed by this identifier, so a later entry with the same identifier replaces an
 * earlier one.
 */
package com.elrorio.inet.ssh.protocol.v2.marshaling.keys;

import com.elrorio.inet.ssh.protocol.v2.messages.KeyType;
import com.elrorio.util.Preconditions;

public class SignatureCodec$Entry {

    private static final String[] STRINGS;

    public final String identifier;
    public final SignatureCodec$EntryCodec codec;

    // string table, decoded once at class load
    static {
        String[] decoded = new String[2];
        char length = '\b';
        int end = -1;
        int index = 0;
        while (true) {
            int start = end + 1;
            end = length + start;
            char[] chars = ""
                    .substring(start, end).toCharArray();
            int count = chars.length;
            for (int j = 0; count > j; j++) {
                char ch = chars[j];
                int k = j % 7;
                chars[j] = (char) (ch ^ ((k != 0
                        ? k != 1 ? k != 2 ? k != 3 ? k != 4 ? k != 5 ? 30 : 16 : 63 : 101 : 64 : 11 : 35) ^ 0x7b));
            }
            String value = new String(chars).intern();
            int next = index + 1;
            decoded[index] = value;
            if (end >= 28) {
                STRINGS = decoded;
                break;
            }
            length = "".charAt(end);
            index = next;
        }
    }

    public SignatureCodec$Entry(KeyType keyType, SignatureCodec$EntryCodec codec) {
        // Takes the identifier from the key type, so a null keyType fails here before either field
        // is assigned.
        this(keyType.identifier, codec);
    }

    public SignatureCodec$Entry(String identifier, SignatureCodec$EntryCodec codec) {
        // Both values go through checkNotNull before they are stored, and both fields are final.
        // SignatureCodec dereferences entry.codec on every read and write without checking it.
        Preconditions.checkNotNull((Object) identifier);
        this.identifier = identifier;
        Preconditions.checkNotNull(codec);
        this.codec = codec;
    }

    @Override public String toString() {
        // Puts the two table strings around the identifier and the codec's own toString output,
        // which is the only place this table is used.
        return STRINGS[1] + identifier + STRINGS[0] + codec;
    }

}
