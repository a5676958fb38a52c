/*
 * Pairs a sequence number with a microsecond timestamp, taken from Clock2 when none is given, so
 * entries can be ordered and aged.
 */
package com.elrorio.inet.client.channel.stream;

import com.elrorio.util.Clock2;
import java.util.concurrent.TimeUnit;
import com.elrorio.util.Time;

public class TimedSequence implements Comparable<TimedSequence> {
    private static final String[] STRINGS;
	public final long sequence, timestamp;

    public TimedSequence(long sequence) {
        this(sequence, Clock2.now(TimeUnit.MICROSECONDS));
    }

    public TimedSequence(long sequence, long timestamp) {
		this.sequence = sequence;
        this.timestamp = timestamp;
    }

	@Override
	public int compareTo(TimedSequence s) {
		// Orders by descending sequence, e.g. this = 5 and s = 3 gives -1, so 5 sorts first. The
		// timestamp is ignored, so two objects that equals treats as different can compare as 0.
		return s.sequence < sequence ? -1 : (s.sequence == sequence ? 0 : 1);
    }

    public boolean isExpired(Time interval) {
        // True once the current time passes timestamp plus the interval, both in microseconds.
        return Clock2.isAfter(timestamp + interval.toMicros(), TimeUnit.MICROSECONDS);
    }

	@Override
    public boolean equals(Object obj) {
        // Requires the exact same class and equal sequence and timestamp.
        return obj != null && (obj == this || getClass() == obj.getClass()) &&
			(sequence == ((TimedSequence) obj).sequence) &&
			(timestamp == ((TimedSequence) obj).timestamp);
    }

    @Override
    public int hashCode() {
        // Folds each long into an int the way Long.hashCode does, then combines the two with 31.
        return (int) (sequence ^ sequence >>> 32) * 31 + (int) (timestamp ^ timestamp >>> 32);
    }

	@Override
    public String toString() {
        return STRINGS[1] + sequence +
            STRINGS[0] + timestamp + "";
    }

    // decodes the string table
    static {
        // Fills the two labels used by toString.
        String[] decoded = new String[2];
        char length = '\f';
        int end = -1;
        int count = 0;
        while (true) {
            int start = end + 1;
            end = length + start;
            char[] chars = "".substring(start, end)
                    .toCharArray();
            int size = chars.length;
            for (int pos = 0; size > pos; pos++) {
                char ch = chars[pos];
                int slot = pos % 7;
                chars[pos] = (char) (ch ^ ((slot != 0
                        ? slot != 1 ? slot != 2 ? slot != 3 ? slot != 4 ? slot != 5 ? 63 : 6 : 44 : 126 : 21 : 29 : 124) ^ 0x76));
            }
            String value = new String(chars).intern();
            int nextCount = count + 1;
            decoded[count] = value;
            if (end >= 27) {
                STRINGS = decoded;
                break;
            }
            length = "".charAt(end);
            count = nextCount;
        }
	}
}
