/*
 * Immutable non-negative duration stored as a value and a TimeUnit. Comparison, equality and
 * hashing all convert to milliseconds first. Values in different units that span the same number
 * of milliseconds are therefore equal and hash alike, and any part below one millisecond is
 * ignored. Static factories cover common units, and the in* methods use TimeUnit's truncating
 * conversions. The messages decoded in the static block give the check text and the toString
 * labels.
 */
package com.elrorio.util;

import java.util.concurrent.TimeUnit;

public class TimeValue
        implements Comparable<TimeValue> {

    private static final String[] messages;
    public final long value;
    public final TimeUnit unit;

    static {
        // decodes the message table
        String[] table = new String[3];
        char len = '\u0012';
        int end = -1;
        int index = 0;
        while (true) {
            int start = end + 1;
            end = len + start;
            char[] chars = ""
                    .substring(start, end).toCharArray();
            int n = chars.length;
            for (int j = 0; n > j; j++) {
                char ch = chars[j];
                int k = j % 7;
                int key = 126;
                if (k != 0) {
                    if (k != 1) {
                        if (k != 2) {
                            key = k != 3 ? k != 4 ? k != 5 ? 45 : 101 : 127 : 119;
                        }
                    } else {
                        key = 83;
                    }
                }
                chars[j] = (char) (0x31 ^ key ^ ch);
            }
            String decoded = new String(chars).intern();
            int nextIndex = index + 1;
            table[index] = decoded;
            if (end >= 49) {
                messages = table;
                break;
            }
            len = ""
                    .charAt(end);
            index = nextIndex;
        }
    }

    public TimeValue(long value, TimeUnit unit) {
        // A negative value is rejected before the unit is checked.
        Preconditions.checkAtLeast(value, 0L, messages[2]);
        this.value = value;
        Preconditions.checkNotNull(unit);
        this.unit = unit;
    }

    public static TimeValue ofMillis(long milliseconds) {
        return new TimeValue(milliseconds, TimeUnit.MILLISECONDS);
    }

    public static TimeValue ofSeconds(long seconds) {
        return new TimeValue(seconds, TimeUnit.SECONDS);
    }

    public static TimeValue ofMinutes(long minutes) {
        return new TimeValue(minutes, TimeUnit.MINUTES);
    }

    public static TimeValue ofHours(long hours) {
        return new TimeValue(hours, TimeUnit.HOURS);
    }

    @Override
    public int compareTo(TimeValue o) {
        // 2 SECONDS and 2000 MILLISECONDS compare as 0; so do 1500 MICROSECONDS and 1
        // MILLISECONDS, because toMillis truncates.
        long millis = inMillis();
        boolean notDebug = IoUtils.isNotDebugMode();
        long oMillis = o.inMillis();
        int result = millis < oMillis ? -1 : millis == oMillis ? 0 : 1;
        if (notDebug && result < 0) {
            result = -1;
        } else if (notDebug) {
            result = (result == 0) ? 0 : 1;
        }
        return result;
    }

    public long inMillis() {
        // TimeUnit conversions truncate toward zero and saturate at Long.MAX_VALUE, so very large
        // hour counts all map to the same millisecond value.
        return unit.toMillis(value);
    }

    public long inSeconds() {
        return unit.toSeconds(value);
    }

    public long inMinutes() {
        // Truncates rather than rounds: 90 SECONDS gives 1.
        return unit.toMinutes(value);
    }

    public long inHours() {
        return unit.toHours(value);
    }

    @Override
    public boolean equals(Object o) {
        boolean debug = IoUtils.getDebugMode();
        if (!debug && this == o) {
            return true;
        }
        if ((debug ? this : o) == null) {
            return false;
        }
        Class<?> myClass = getClass();
        // Requires an exact class match, so a subclass instance never equals a plain TimeValue.
        if (!debug && myClass != o.getClass()) {
            return false;
        }

        TimeValue that = (TimeValue) (debug ? myClass : o);

        long millis = inMillis();
        long otherMillis = that.inMillis();
        int oMillis = millis < otherMillis ? -1 : millis == otherMillis ? 0 : 1;
        return (((debug ? oMillis : (oMillis == 0 ? 1 : 0)) & 1) != 0);
    }

    @Override
    public int hashCode() {
        // must agree with equals, which compares in milliseconds
        long millis = inMillis();
        // Folds the 64-bit millisecond count into an int by XOR-ing its two halves.
        return (int)(millis ^ (millis >>> 32));
    }

    @Override
    public String toString() {
        return messages[0] + value + messages[1] + unit + "";
    }
}
