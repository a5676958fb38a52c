package com.elrorio.inet.client.message;

public class IntValue extends Settings2 {

    private static final String text = txt();

    public final int value;

    public IntValue(int value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return text + value + "";
    }

    private static String txt() {
        char[] chars = "".toCharArray();
        for (int i = 0; chars.length > i; i++) {
            int k = i % 7;
            chars[i] ^= (k != 0
                    ? k != 1 ? k != 2 ? k != 3 ? k != 4 ? k != 5 ? 76 : 118 : 120 : 35 : 106 : 6 : 37) ^ 0x7f;
        }

        return new String(chars).intern();
    }
}
