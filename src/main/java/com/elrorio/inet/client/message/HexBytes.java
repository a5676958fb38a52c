package com.elrorio.inet.client.message;

import com.elrorio.util.Preconditions;
import org.bouncycastle.util.encoders.Hex;

public class HexBytes extends Settings2 {

    private static final String text = txt();

    public final byte[] bytes;

    public HexBytes(byte[] bytes) {
        Preconditions.checkNotNull(bytes);

        this.bytes = bytes;
    }

    @Override
    public String toString() {
        return text + Hex.toHexString(bytes) + "";
    }

    private static String txt() {
        char[] chars = "".toCharArray();
        for (int i = 0; chars.length > i; i++) {
            int k = i % 7;
            chars[i] ^= (k != 0
                    ? k != 1 ? k != 2 ? k != 3 ? k != 4 ? k != 5 ? 16 : 102 : 40 : 125 : 46 : 60 : 77) ^ 1;
        }

        return new String(chars).intern();
    }
}
