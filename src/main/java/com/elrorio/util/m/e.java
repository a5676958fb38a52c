/*
 * Matcher f backed by a compiled java.util.regex Pattern; d is the factory that creates it, and
 * toString puts the decoded constant in front of the pattern text.
 */
package com.elrorio.util.m;

import java.util.regex.Pattern;

public class e implements f {

    private static final String c;
    private final Pattern b;

    // Decodes the string constant used by toString()
    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        for (int index = 0; length > index; index++) {
            char ch = chars[index];
            int keyIndex = index % 7;
            chars[index] = (char) (ch ^ ((keyIndex != 0
                    ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? keyIndex != 4 ? keyIndex != 5 ? 92 : 7 : 86 : 55 : 30 : 67 : 117) ^ 0x77));
        }
        c = new String(chars).intern();
    }

    public e(Pattern pattern) {
        this.b = pattern;
    }

    @Override
    public boolean a(String target) {
        // matches() requires the whole string to fit, so the pattern a.c accepts abc but rejects
        // xabc, unlike find().
        return b.matcher(target).matches();
    }

    @Override
    public String toString() {
        return c + b + "";
    }
}
