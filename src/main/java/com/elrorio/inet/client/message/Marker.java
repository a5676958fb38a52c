package com.elrorio.inet.client.message;

public class Marker extends Settings2 {

    private static final String label = txt();

    public Marker() {
    }

    @Override
    public String toString() {
        return label;
    }

    private static String txt() {
        char[] chars = "".toCharArray();
        for (int i = 0; chars.length > i; i++) {
            int k = i % 7;
            chars[i] ^= 0x72 ^ (k != 0
                    ? k != 1 ? k != 2 ? k != 3 ? k != 4 ? k != 5 ? 62 : 45 : 80 : 93 : 80 : 113 : 58);
        }

        return new String(chars).intern();
    }
}
