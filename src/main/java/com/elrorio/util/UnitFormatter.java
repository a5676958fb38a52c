/*
 * Formats a byte count as text in a size unit chosen by SizeUnit.forValue. It divides the count by
 * the unit's factor and appends the unit's label. The two-entry units table, filled at class load,
 * gives format2 its DecimalFormat pattern: index 1 when the factor is 1 and index 0 otherwise.
 * formatWithPattern takes the caller's pattern instead.
 */
package com.elrorio.util;

import java.text.DecimalFormat;

public class UnitFormatter {

    private static final String[] units;

    // builds the string table
    static {
        String[] decoded = new String[2];
        char length = '\b';
        int end = -1;
        int index = 0;
        // Each pass takes a run whose length is the char after the previous run, XORs it with a
        // position-based key and stores it. The loop stops once a run ends at or beyond offset 14.
        while (true) {
            int start = end + 1;
            end = length + start;
            char[] chars = "".substring(start, end).toCharArray();
            int count = chars.length;
            for (int i = 0; count > i; i++) {
                char c = chars[i];
                int slot = i % 7;
                chars[i] = (char) (c ^ ((slot != 0
                        ? slot != 1 ? slot != 2 ? slot != 3 ? slot != 4 ? slot != 5 ? 116 : 21 : 110 : 126 : 57 : 44 : 85) ^ 0x49));
            }
            String value = new String(chars).intern();
            int next = index + 1;
            decoded[index] = value;
            if (end >= 14) {
                units = decoded;
                break;
            }
            length = "".charAt(end);
            index = next;
        }
    }

    private UnitFormatter() {
    }

    public static String format2(double bytes) {
        SizeUnit sizeUnit = SizeUnit.forValue(bytes);
        String pattern = units[(sizeUnit.factor == 1L) ? 1 : 0];

        // A new DecimalFormat is built on each call, so no format instance is shared between
        // threads. If forValue picks a unit with factor 1024, then 2048 is formatted as 2 followed
        // by the label.
        return new DecimalFormat(pattern + " " + sizeUnit.label)
                .format(bytes / sizeUnit.factor);
    }

    public static String formatWithPattern(double bytes, String pattern) {
        SizeUnit sizeUnit = SizeUnit.forValue(bytes);

        return new DecimalFormat(pattern + " " + sizeUnit.label)
                .format(bytes / sizeUnit.factor);
    }
}
