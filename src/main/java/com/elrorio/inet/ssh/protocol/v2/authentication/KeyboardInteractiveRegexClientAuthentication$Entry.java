/*
 * Pairs a regular expression with the response to give when a prompt matches it. Both values are
 * required to be non-null and are final. The two labels built at class load are used only by
 * toString to frame these values.
 */
package com.elrorio.inet.ssh.protocol.v2.authentication;

import com.elrorio.util.Preconditions;

public class KeyboardInteractiveRegexClientAuthentication$Entry {

    private static final String[] labels;

    static {
        // the labels are stored encoded and decoded at class load
        String[] decoded = new String[2];
        char length = '\f';
        int end = -1;
        int index = 0;
        // Two labels are produced in turn. Each slice's length is read from the character just
        // after the previous slice, and the loop stops once a slice ends at or beyond position 27.
        while (true) {
            int start = end + 1;
            end = length + start;
            char[] chars = "".substring(start, end)
                    .toCharArray();
            int count = chars.length;
            for (int pos = 0; count > pos; pos++) {
                char ch = chars[pos];
                int key = pos % 7;
                chars[pos] = (char) (ch ^ ((key != 0
                        ? key != 1 ? key != 2 ? key != 3 ? key != 4 ? key != 5 ? 124 : 48 : 71 : 77 : 107 : 7 : 26) ^ 0x6f));
            }
            String s = new String(chars).intern();
            int next = index + 1;
            decoded[index] = s;
            if (end >= 27) {
                break;
            }
            length = "".charAt(end);
            index = next;
        }
        labels = decoded;
    }

    /**
     * Used with String.matches, so the pattern must match the whole prompt text, not just a part
     * of it.
     */
    public final String regex;
    public final String response;

    public KeyboardInteractiveRegexClientAuthentication$Entry(String regex, String response) {
        Preconditions.checkNotNull((Object) regex);
        this.regex = regex;
        Preconditions.checkNotNull((Object) response);
        this.response = response;
    }

    @Override
    public String toString() {
        // Output is labels[1], then the regex, then labels[0], then the response.
        return labels[1] + regex + "" + labels[0] + response + "";
    }
}
