package com.elrorio.util.io;

import static com.elrorio.util.Preconditions.checkAtLeast;

/**
 * Byte ring buffer implementation.
 *
 */
public class RingBuffer {

    private static final String TEXT;

    private final byte[] buffer;

    private int writeIndex;
    private int readIndex;

    private int count;

    static {
        // decodes the string constant
        char[] chars = "".toCharArray();
        int length = chars.length;
        for (int pos = 0; length > pos; pos++) {
            char ch = chars[pos];
            int key = pos % 7;
            chars[pos] = (char) (ch ^ ((key != 0
                    ? key != 1 ? key != 2 ? key != 3 ? key != 4 ? key != 5 ? 9 : 123 : 41 : 76 : 88 : 43 : 104) ^ 0x66));
        }
        TEXT = new String(chars).intern();
    }

    /**
     * Creates ring buffer with specified capacity
     *
     * @param capacity buffer capacity. Must be greater or equal to zero
     */
    public RingBuffer(final int capacity) {
        checkAtLeast(capacity, 0L, TEXT);
        buffer = new byte[capacity];
    }

    private void wrapWriteIndex() {
        if (writeIndex == buffer.length) writeIndex = 0;
    }

    private void wrapReadIndex() {
        if (readIndex == buffer.length) readIndex = 0;
    }

    /**
     * Returns maximal amount of bytes that buffer can accept
     */
    public int capacity() {
        return buffer.length;
    }

    /**
     * Writes one byte to the end of buffer
     *
     * @param b a byte to append
     * @return a byte read from the buffer if it overflowed, otherwise <tt>-1</tt>
     */
    public int write(final int b) {

        int evicted = isFull() ? read() : -1;

        buffer[writeIndex++] = (byte) b;
        wrapWriteIndex();
        count++;

        return evicted;
    }

    /**
     * Checks if buffer contents match the whole <code>source</code> byte array.
     *
     * @param source a byte array to check for
     * @return <code>true</code> if buffer contents match <code>source</code>, otherwise <code>false</code>
     */
    public boolean writeAll(final byte[] source) {
        return matches(source, 0, source.length);
    }

    /**
     * Checks is buffer contents matches by <code>source</code> byte array
     *
     * @param source a <code>byte</code> array to check for
     * @param offset an offset from which <tt>source[offset]</tt> <code>byte</code> will be checked (first elements in
     *        array will be ignored)
     * @param n count of bytes to check
     * @return <code>true</code> if <tt>n</tt> equals the amount of bytes in buffer and they match
     *         <code>source</code>, <code>false</code> otherwise
     */
    public boolean matches(
            final byte[] source,
            final int offset,
            final int n
    ) {

        if (n != count) return false;

        int index = 0;
        int readIndex = this.readIndex;

        while (index < n) {

            if (readIndex == buffer.length) readIndex = 0;

            if (source[offset + index] != buffer[readIndex]) return false;

            index++;
            readIndex++;
        }

        return true;
    }

    /**
     * Checks is buffer is full
     *
     * @return <code>true</code> if buffer is full, no new data could be added, <code>false</code> otherwise
     */
    public boolean isFull() {
        return count == buffer.length;
    }

    /**
     * Checks is buffer empty.
     *
     * @return <code>true</code> if buffer holds no bytes, <code>false</code> otherwise
     */
    public boolean isEmpty() {
        return count == 0;
    }

    /**
     * Reads one byte from beginning of buffer
     *
     * @return the oldest byte in buffer or <tt>-1</tt> if buffer is empty
     */
    public int read() {

        int result;

        if (isEmpty()) return -1;

        result = buffer[readIndex++] & 0xFF;
        wrapReadIndex();

        count--;

        return result;
    }

    /**
     * Clears buffer
     */
    public void clear() {
        writeIndex = readIndex = count = 0;
    }

}
