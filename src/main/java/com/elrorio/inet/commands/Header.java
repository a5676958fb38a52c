/*
 * A name-value pair, both non-null, whose value can be parsed as a number without throwing. Its
 * toString uses a two-entry table built once when the class loads.
 */
package com.elrorio.inet.commands;

import com.elrorio.util.Preconditions;

public class Header {

    public final String name;
    public final String value;

    public Header(String name, String value) {
        Preconditions.checkNotNull((Object) name);
        this.name = name;
        Preconditions.checkNotNull((Object) value);
        this.value = value;
    }

    /**
     * Parses the value in the given radix and returns null instead of throwing. For example, "ff"
     * with radix 16 gives 255, but with radix 10 gives null.
     */
    public Integer asInteger(int radix) {
        try {
            return Integer.valueOf(value, radix);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Same as asInteger but with long range, so "4294967296" in radix 10 parses here even though
     * it overflows int.
     */
    public Long asLong(int radix) {
        try {
            return Long.valueOf(value, radix);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String toString() {
        return texts[1] + name + "" + texts[0] + value + "";
    }

    private static final String[] texts;

    // Decodes the string table.
    static {
        String[] table = new String[2];
        char chunkLength = '\t';
        int end = -1;
        int index = 0;
        // Chunks are length-prefixed, the first of length 9, and the loop ends once a chunk ends
        // at offset 24 or later.
        while (true) {
            int start = end + 1;
            end = chunkLength + start;
            char[] chars = "".substring(start, end).toCharArray();
            int length = chars.length;
            for (int pos = 0; length > pos; pos++) {
                char ch = chars[pos];
                int slot = pos % 7;
                chars[pos] = (char) (ch ^ ((slot != 0
                        ? slot != 1 ? slot != 2 ? slot != 3 ? slot != 4 ? slot != 5 ? 109 : 18 : 41 : 80 : 123 : 85 : 7) ^ 0x6d));
            }
            String value = new String(chars).intern();
            int nextIndex = index + 1;
            table[index] = value;
            if (end >= 24) {
                texts = table;
                break;
            }
            chunkLength = "".charAt(end);
            index = nextIndex;
        }
    }
}
