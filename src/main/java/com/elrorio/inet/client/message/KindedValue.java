package com.elrorio.inet.client.message;

import com.elrorio.util.Preconditions;

public class KindedValue extends Settings2 {

    private static final String[] texts = decode("");

    public final int count;
    public final ConnectionState kind;

    public KindedValue(int count, ConnectionState kind) {
        this.count = count;

        Preconditions.checkNotNull(kind);
        this.kind = kind;
    }

    @Override
    public String toString() {
        return texts[0] + count + texts[1] + kind + "";
    }

    // Decodes the packed labels used by toString.
    private static String[] decode(String packed) {
        String[] values = new String[2];
        int length = 27;
        int end = -1;
        int index = 0;
        while (true) {
            int start = end + 1;
            end = start + length;
            char[] chars = packed.substring(start, end).toCharArray();
            for (int i = 0; chars.length > i; i++) {
                int k = i % 7;
                chars[i] ^= (k != 0
                        ? k != 1 ? k != 2 ? k != 3 ? k != 4 ? k != 5 ? 113 : 118 : 35 : 27 : 79 : 108 : 121) ^ 0x4f;
            }
            values[index++] = new String(chars).intern();
            if (end >= 37) {
                return values;
            }
            length = packed.charAt(end);
        }
    }
}
