/*
 * Long cursor over an array that works in one of two modes. In circular mode it reads every
 * element once, starting at a given offset and wrapping to index 0. Otherwise it returns only the
 * leading offset elements. It reuses the array, cursor and length held by LongArrayIterator and
 * counts the returned values itself, because a wrapped cursor no longer tells how many values
 * remain.
 */
package com.elrorio.util.iter;

/** Note: Instances are not thread-safe. */
public class CyclingLongArrayIterator extends LongArrayIterator {

	/**
	 * Number of values returned since construction or the last reset; hasMore compares it against
	 * the inherited length.
	 */
	private int count;
	private final boolean circular;

	public CyclingLongArrayIterator(long[] values, int offset, boolean circular) {
        // In circular mode the cursor starts at offset and values.length items are read; otherwise
        // it starts at 0 and offset items are read. For example, with four values and offset 1,
        // circular mode yields indices 1,2,3,0 and non-circular mode yields only index 0.
        super(values, circular ? offset : 0, circular ? values.length : offset);
		this.circular = circular;
	}

	/**
	 * Moves the cursor back to 0 once it passes the last index, only in circular mode; in the
	 * other mode the count alone ends iteration.
	 */
	private void wrapIfAtEnd() {
		if (cursor < values.length) {
			return;
		}
		if (circular) {
			cursor = 0;
		}
	}

	@Override
	public boolean hasMore() {
		// This uses the count rather than the cursor because the cursor wraps in circular mode.
		return count < length;
	}

	@Override
	public long nextLong() {
		long value = super.nextLong();
		count++;
		// Wrapping after the read keeps the cursor a valid index for the following nextLong call.
		wrapIfAtEnd();
		return value;
	}

	@Override
	public void reset() {
		super.reset();
		// super.reset returns the cursor to the start index chosen in the constructor, so a reset
		// replays the same sequence.
		count = 0;
	}

	@Override
	public String toString() {
		return toStringParts[1] + circular + toStringParts[0] + count + "";
	}

    private static final String[] toStringParts;

    // decodes the stored texts; each further part is prefixed by its length
    static {
        // Each character is XORed with a fixed constant and with a key picked by its position
        // modulo 7. The first part is 7 characters long, each later length is read from the
        // character after the previous part, and decoding stops once a part ends at or beyond
        // position 27.
        String packed = "";
        String[] parts = new String[2];
        int index = 0;
        int start = 0;
        int partLength = 7;
        while (true) {
            int end = start + partLength;
            char[] chars = packed.substring(start, end).toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int key;
                switch (i % 7) {
                    case 0: key = 123; break;
                    case 1: key = 77; break;
                    case 2: key = 64; break;
                    case 3: key = 68; break;
                    case 4: key = 20; break;
                    case 5: key = 50; break;
                    default: key = 40; break;
                }
                chars[i] = (char) (chars[i] ^ (key ^ 0x46));
            }
            parts[index++] = new String(chars).intern();
            if (end >= 27) {
                break;
            }
            partLength = packed.charAt(end);
            start = end + 1;
        }
        toStringParts = parts;
    }
}
