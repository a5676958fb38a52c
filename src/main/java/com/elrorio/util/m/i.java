/*
 * Matcher f that hands each test string to aw.c and returns its answer. h creates it through the
 * first constructor. The String constructor builds aw itself, so any exception there reaches the
 * caller unwrapped rather than as b.
 */
package com.elrorio.util.m;

import com.elrorio.util.aw;

public class i implements f {

    private static final String c;
    private final aw b;

    // Decodes the string constant used by toString()
    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        for (int index = 0; length > index; index++) {
            char ch = chars[index];
            int keyIndex = index % 7;
            chars[index] = (char) (ch ^ ((keyIndex != 0
                    ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? keyIndex != 4 ? keyIndex != 5 ? 21 : 49 : 126 : 74 : 64 : 42 : 7) ^ 0xe));
        }
        c = new String(chars).intern();
    }

    public i(aw matcher) {
        this.b = matcher;
    }

    /**
     * Unlike the factory h, this constructor does not wrap exceptions into b.
     */
    public i(String pattern) {
        this(new aw(pattern));
    }

    @Override
    public boolean a(String s) {
        return b.c(s);
    }

    @Override
    public String toString() {
        return c + b + "";
    }
}
