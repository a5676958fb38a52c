package com.elrorio.inet.codec;

import com.elrorio.inet.registry.entry.ArrayHolder;
import com.elrorio.util.Preconditions;
import com.elrorio.util.io.Codec;

public class CodecEntry {

    private static final String[] messages;

    public final int id;

    public final Class type;

    public final Codec<ArrayHolder> codec;

    // Decodes the message table
    static {
        String[] table = new String[3];
        char length = '\u000f';
        int end = -1;
        int index = 0;
        while (true) {
            int start = end + 1;
            end = length + start;
            char[] chars = "".substring(start, end).toCharArray();
            int count = chars.length;
            for (int j = 0; count > j; j++) {
                char ch = chars[j];
                int slot = j % 7;
                int key = 54;
                if (slot != 0) {
                    if (slot != 1 && slot != 2) {
                        key = slot != 3 ? slot != 4 ? slot != 5 ? 49 : 120 : 59 : 57;
                    }
                } else {
                    key = 89;
                }
                chars[j] = (char) (ch ^ (0x2a ^ key));
            }
            String decoded = new String(chars).intern();
            int nextIndex = index + 1;
            table[index] = decoded;
            if (end >= 37) {
                messages = table;
                break;
            }
            length = "".charAt(end);
            index = nextIndex;
        }
    }

    public CodecEntry(int id, Class type, Codec<ArrayHolder> codec) {
        this.id = id;
        Preconditions.checkNotNull(type);
        this.type = type;
        Preconditions.checkNotNull(codec);
        this.codec = codec;
    }

    @Override
    public String toString() {
        return messages[2] + id + messages[0] + type + messages[1] + codec + "";
    }
}
