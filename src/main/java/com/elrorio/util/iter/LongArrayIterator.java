/*
 * Long cursor over a slice of an array, starting at offset and running for length values, which
 * reset rewinds to the start of the slice. toString reports the array in hex through ArrayUtils,
 * together with offset, length and cursor, placed between label texts decoded at class load.
 */
package com.elrorio.util.iter;

import com.elrorio.util.ArrayUtils;

public class LongArrayIterator implements LongCursor {

	protected final long[] values;
    protected final int offset;
	protected final int length;
	/**
	 * Index of the next value; nextLong advances it and reset restores it to offset.
	 */
	protected int cursor;

	public LongArrayIterator(long[] values) {
		this(values, 0, values.length);
	}

	public LongArrayIterator(long[] values, int offset, int length) {
		this.values = values;
		this.offset = offset;
		this.length = length;
		cursor = offset;
	}

	@Override
	public boolean hasMore() {
		return cursor < (offset+length);
	}

	@Override
	public long nextLong() {
		// This does not consult hasMore, so reading past the array end throws
		// ArrayIndexOutOfBoundsException.
		return values[cursor++];
	}

	@Override
	public void reset() {
		cursor = offset;
	}

    @Override
    public String toString() {
        // The labels appear in this order: the second stored part, then the first, third and
        // fourth parts.
        return toStringParts[1] + ArrayUtils.toHexString(values) + toStringParts[0] + offset + toStringParts[2] + length + toStringParts[3] + cursor + "";
    }

    private static final String[] toStringParts;

    // decodes the stored texts from two packed sources; each further part is prefixed by its length
    static {
        // The four label parts come from two packed sources. The first source is read up to
        // position 43, with an 18-character first part and salt 20. The second source is then read
        // up to position 21, with a 9-character first part and salt 10. Each character is XORed
        // with the salt and with a key picked by its position modulo 7.
        String[] parts = new String[4];
        String packed = "";
        int packedEnd = 43;
        int partLength = 18;
        int salt = 20;
        boolean secondSource = false;
        int start = 0;
        int index = 0;
        while (true) {
            int end = start + partLength;
            char[] chars = packed.substring(start, end).toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int key;
                switch (i % 7) {
                    case 0: key = 70; break;
                    case 2: key = 103; break;
                    case 4: key = 97; break;
                    case 5: key = 65; break;
                    case 6: key = 2; break;
                    default: key = 36; break;
                }
                chars[i] = (char) (salt ^ key ^ chars[i]);
            }
            parts[index++] = new String(chars).intern();
            // A part that ends before the source end means another part follows, and its length is
            // the next character. Otherwise decoding switches to the second source once, and after
            // that it stops.
            if (end < packedEnd) {
                partLength = packed.charAt(end);
                start = end + 1;
            } else if (!secondSource) {
                secondSource = true;
                packed = "";
                packedEnd = 21;
                partLength = 9;
                salt = 10;
                start = 0;
            } else {
                break;
            }
        }
        toStringParts = parts;
    }
}
