package com.elrorio.inet.client.message;

import com.elrorio.util.Preconditions;

public class ErrorReply extends Settings2 {

    private static final String text = txt();

    public final ErrorCode error;

    public ErrorReply(ErrorCode error) {
        Preconditions.checkNotNull(error);

        this.error = error;
    }

    @Override
    public String toString() {
        return text + error + "";
    }

    private static String txt() {
        char[] chars = "".toCharArray();
        for (int i = 0; chars.length > i; i++) {
            int k = i % 7;
            chars[i] ^= 0x60 ^ (k != 0
                    ? k != 1 ? k != 2 ? k != 3 ? k != 4 ? k != 5 ? 50 : 48 : 26 : 48 : 63 : 105 : 41);
        }

        return new String(chars).intern();
    }
}
