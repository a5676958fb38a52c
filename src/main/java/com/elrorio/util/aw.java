/*
 * Compiles a wildcard pattern once into a regular expression and tests whole strings against it.
 */
package com.elrorio.util;

import java.util.regex.Pattern;

/**
 * A wildcard pattern: '*' matches any run of characters, '?' any one character.
 */
public class aw {
    private final String pattern;
    private final Pattern compiled;

    public aw(String pattern) {
        this.pattern = pattern;
        StringBuilder regex = new StringBuilder();
        for (char c : pattern.toCharArray()) {
            if (c == '*') {
                regex.append(".*");
            } else if (c == '?') {
                regex.append('.');
            } else {
                // Every other character is quoted, so regex metacharacters such as '.' match only
                // themselves.
                regex.append(Pattern.quote(String.valueOf(c)));
            }
        }
        // DOTALL lets '*' and '?' match line breaks too.
        this.compiled = Pattern.compile(regex.toString(), Pattern.DOTALL);
    }

    public boolean c(String s) {
        // The whole string must match: "a*.txt" accepts "ab.txt" but not "ab.txt.bak".
        return compiled.matcher(s).matches();
    }

    @Override
    public String toString() {
        return pattern;
    }
}
