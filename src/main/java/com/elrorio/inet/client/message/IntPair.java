package com.elrorio.inet.client.message;

public class IntPair extends Settings2 {

    private static final String[] texts = decode("");

    public final int first;
    public final int second;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public String toString() {
        return texts[1] + first + texts[0] + second + "";
    }

    // Decodes the packed labels used by toString.
    private static String[] decode(String packed) {
        String[] values = new String[2];
        int length = 22;
        int end = -1;
        int index = 0;
        while (true) {
            int start = end + 1;
            end = start + length;
            char[] chars = packed.substring(start, end).toCharArray();
            for (int i = 0; chars.length > i; i++) {
                int k = i % 7;
                chars[i] ^= 0x1d ^ (k != 0
                        ? k != 1 ? k != 2 ? k != 3 ? k != 4 ? k != 5 ? 46 : 119 : 74 : 78 : 119 : 74 : 7);
            }
            values[index++] = new String(chars).intern();
            if (end >= 56) {
                return values;
            }
            length = packed.charAt(end);
        }
    }
}
