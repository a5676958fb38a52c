/*
 * Formats each record as its localized message followed by a suffix read from a system property.
 * The property name is decoded once at class load. The suffix is read once per formatter instance,
 * so later changes to the property do not affect existing formatters.
 */
package com.elrorio.util.logging;

import java.util.logging.Formatter;
import java.util.logging.LogRecord;

public class PropertySuffixFormatter extends Formatter {

    private static final String propertyName;

    // decodes the system property name
    static {
        // Each char is XORed with 0x5d combined with a mask that cycles every seven positions,
        // e.g. position 8 uses mask 112.
        final char[] chars = "".toCharArray();
        final int keyLen = chars.length;
        for (int keyIdx = 0; keyIdx < keyLen; keyIdx++) {
            int mask;
            switch (keyIdx % 7) {
                case 0:
                    mask = 38;
                    break;
                case 1:
                    mask = 112;
                    break;
                case 2:
                    mask = 10;
                    break;
                case 3:
                    mask = 91;
                    break;
                case 4:
                    mask = 22;
                    break;
                case 5:
                    mask = 51;
                    break;
                default:
                    mask = 32;
                    break;
            }
            chars[keyIdx] = (char) (chars[keyIdx] ^ (mask ^ 0x5d));
        }
        propertyName = new String(chars).intern();
    }

    private final String suffix;

    public PropertySuffixFormatter() {
        // If the property is unset, suffix is null, and the concatenation in format appends the
        // text "null".
        suffix = System.getProperty(propertyName);
    }

    @Override
    public String format(LogRecord record) {
        return formatMessage(record) + suffix;
    }

}
