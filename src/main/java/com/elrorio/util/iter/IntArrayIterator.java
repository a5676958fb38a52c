/*
 * Int cursor over a slice of an array, starting at offset and running for length values, which
 * reset rewinds to the start of the slice.
 */
package com.elrorio.util.iter;

public class IntArrayIterator implements IntCursor {

	protected final int[] values;
    protected final int offset;
	protected final int length;
	/**
	 * Index of the next value; it is protected so that subclasses can reposition it.
	 */
	protected int cursor;

	public IntArrayIterator(int[] values) {
		this(values, 0, values.length);
	}

	public IntArrayIterator(int[] values, int offset, int length) {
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
	public int nextInt() {
		// This does not consult hasMore, so reading past the array end throws
		// ArrayIndexOutOfBoundsException.
		return values[cursor++];
	}

	@Override
	public void reset() {
		cursor = offset;
	}
}
