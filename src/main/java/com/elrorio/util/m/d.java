/*
 * Regex-based factory g that compiles each pattern with the stored Pattern flag bits into an e
 * matcher. It also holds the static options array that c reads on every accept().
 */
package com.elrorio.util.m;

import java.util.regex.Pattern;

public class d implements g {
    private static String[] b;
    private int a;

    static {
        if (b() != null)
            b(new String[4]);
    }

    public d() {
        this(0);
    }

    public d(int flags) {
        a = flags;
    }

    public static void b(String[] options) {
        b = options;
    }

    public static String[] b() {
        return b;
    }

    /**
     * Replaces any earlier flags with 2, Pattern.CASE_INSENSITIVE, rather than adding to them, and
     * returns this for chaining.
     */
    public d a() {
        a = 2;
        return this;
    }

    @Override
    public f a(String pattern) throws b {
        try {
            // A syntax error in the pattern or invalid flag bits come back as b, with the original
            // exception as cause.
            return new e(Pattern.compile(pattern, a));
        } catch (Exception e) {
            throw new b(e);
        }
    }
}
