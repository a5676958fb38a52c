/*
 * Formats log records with a String.format template decoded at class load. It fills in the current
 * time, the localized level name, the formatted message and stack trace text. Formatting also
 * touches shared state: it reads StreamLogger's suppression and can overwrite it when
 * Preconditions has no counters.
 */
package com.elrorio.util.logging;

import com.elrorio.util.Preconditions;
import com.elrorio.util.Throwables;

import java.util.Calendar;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;

public class SimpleFormatter extends Formatter {

    private static final String[] strings;
    private static final String TEMPLATE;

    // decodes the string constants
    static {
        // Two strings are decoded. format uses the first as its template, and the second is kept
        // in TEMPLATE.
        String[] decoded = new String[2];
        String encoded = "";
        char slen = '6';
        int end = -1;
        int idx = 0;
        // Each segment's length is the char after the previous segment. The first length '6' is
        // 54, so the first segment covers chars 0 to 53, char 54 gives the next length, and the
        // next segment starts at 55. The loop stops once end reaches 109.
        while (true) {
            final int start = end + 1;
            end = slen + start;
            final char[] chars = encoded.substring(start, end).toCharArray();
            final int keyLen = chars.length;
            for (int keyIdx = 0; keyIdx < keyLen; keyIdx++) {
                int mask;
                switch (keyIdx % 7) {
                    case 0:
                        mask = 40;
                        break;
                    case 1:
                        mask = 96;
                        break;
                    case 2:
                        mask = 75;
                        break;
                    case 3:
                        mask = 28;
                        break;
                    case 4:
                        mask = 104;
                        break;
                    case 5:
                        mask = 126;
                        break;
                    default:
                        mask = 45;
                        break;
                }
                // Each char is XORed with 0x3c combined with a mask that cycles every seven
                // positions.
                chars[keyIdx] = (char) (chars[keyIdx] ^ (mask ^ 0x3c));
            }
            final String interned = new String(chars).intern();
            final int nextIdx = idx + 1;
            decoded[idx] = interned;
            if (end >= 109) {
                break;
            }
            slen = encoded.charAt(end);
            idx = nextIdx;
        }
        strings = decoded;
        TEMPLATE = strings[1];
    }

    @Override
    public String format(LogRecord record) {
        int c = StreamLogger.checkSuppression();
        // Calendar feeds the template's date and time conversions. Stack trace text is empty only
        // when there is no throwable and checkSuppression is nonzero; otherwise stackTraceOf is
        // called, even with a null throwable.
        String formatted = String.format(strings[0], Calendar.getInstance(), record.getLevel().getLocalizedName(), formatMessage(record), record.getThrown() == null && c != 0 ? "" : Throwables.stackTraceOf(record.getThrown()));
        // Sets suppression to c + 1 using checkSuppression's result. Suppression 0 gives c = 55
        // and stores 56, while any nonzero suppression gives c = 0 and stores 1.
        if (Preconditions.getCounters() == null) {
            StreamLogger.setSuppression(c + 1);
        }
        return formatted;
    }

}
