package com.elrorio.inet.client.message;

import com.elrorio.util.Preconditions;

public class NameValue extends Settings2 {

    private static final String text = txt();

    public final String name;

    public NameValue(String name) {
        Preconditions.checkNotNull((Object) name);

        this.name = name;
    }

    @Override
    public String toString() {
        return text + name + "";
    }

    private static String txt() {
        char[] chars = "".toCharArray();
        for (int i = 0; chars.length > i; i++) {
            int k = i % 7;
            chars[i] ^= 0x54 ^ (k != 0
                    ? k != 1 ? k != 2 ? k != 3 ? k != 4 ? k != 5 ? 21 : 74 : 83 : 48 : 68 : 57 : 4);
        }

        return new String(chars).intern();
    }
}
