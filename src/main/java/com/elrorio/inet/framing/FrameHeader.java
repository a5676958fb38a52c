/*
 * Carries a frame's data length and its header strings as parsed from a header line by
 * FrameIo.readHeader, which hands the headers on to a Frame; toString renders both for display.
 */
package com.elrorio.inet.framing;

import java.util.Arrays;

class FrameHeader {

    public final int      length;

    public final String[] headers;

    FrameHeader(int length, String... headers) {
        super();
        this.length = length;
        this.headers = headers;
    }

    @Override
    public String toString() {
        // Puts labels[1] before the length and labels[0] between it and the headers;
        // Arrays.toString prints the headers as [a, b].
        return labels[1]
                    +
                length
                    +
            labels[0]
                    +
                Arrays.toString(headers)
                    +
            "";
    }
    
    /**
     * Set only by the static block below, which unmasks two strings by XORing each char with a key
     * char chosen by its position modulo 7.
     */
    private static final String[] labels;
    
    // decodes the labels used by toString
    static {
        char[] chars;
        String[] strArray = new String[2];
        char c = '\r';
        int n = -1;
        int n2 = 0;
        // Each pass cuts the segment that starts one past the previous end, 13 chars long the
        // first time and afterwards as long as the char at the previous end says, then decodes and
        // stores it; the loop stops once a segment ends at or beyond index 28.
        while (true) {
            int n3 = n + 1;
            n = c + n3;
            chars = "".substring(n3, n).toCharArray();
            int n4 = chars.length;
            int n5 = 0;
            while (n4 > n5) {
                char c2 = chars[n5];
                char c3 = 'W';
                switch (n5 % 7) {
                    case 0: {
                        c3 = 'e';
                        break;
                    }
                    case 1: {
                        c3 = 's';
                        break;
                    }
                    case 2: {
                        c3 = 'z';
                        break;
                    }
                    case 3: {
                        c3 = '}';
                        break;
                    }
                    case 4: {
                        c3 = 'J';
                        break;
                    }
                    case 5: {
                        c3 = '\u0013';
                        break;
                    }
                    default: {
                        c3 = '(';
                    }
                }
                // XORing with c3 ^ 0x57 is its own inverse, so applying the same key to the output
                // restores the input.
                chars[n5] = (char)(c2 ^ (c3 ^ 0x57));
                ++n5;
            }
            String s = new String(chars).intern();
            int n6 = n2++;
            strArray[n6] = s;
            if (n >= 28) break;
            c = "".charAt(n);
        }
        labels = strArray;
    }

}
