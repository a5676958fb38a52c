package com.elrorio.inet.client.message;

public class CountValue extends Settings2 {

    private static final String text = txt();

    public final int count;

    public CountValue(int count) {
        this.count = count;
    }

    @Override
    public String toString() {
        return text + count + "";
    }

    private static String txt() {
        char[] chars = "".toCharArray();
        for (int i = 0; chars.length > i; i++) {
            int k = i % 7;
            chars[i] ^= (k != 0
                    ? k != 1 ? k != 2 ? k != 3 ? k != 4 ? k != 5 ? 64 : 44 : 23 : 13 : 102 : 87 : 111) ^ 0x5a;
        }

        return new String(chars).intern();
    }
}
