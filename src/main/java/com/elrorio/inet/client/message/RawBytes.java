package com.elrorio.inet.client.message;

import com.elrorio.util.Preconditions;

public class RawBytes extends Settings2 {

    private static final String text = txt();

    public final byte[] bytes;

    public RawBytes(byte[] bytes) {
        Preconditions.checkNotNull(bytes);

        this.bytes = bytes;
    }

    @Override
    public String toString() {
        return text;
    }

    private static String txt() {
        char[] chars = "".toCharArray();
        for (int i = 0; chars.length > i; i++) {
            int k = i % 7;
            chars[i] ^= 0x6c ^ (k != 0
                    ? k != 1 ? k != 2 ? k != 3 ? k != 4 ? k != 5 ? 66 : 4 : 6 : 32 : 81 : 50 : 67);
        }

        return new String(chars).intern();
    }
}
