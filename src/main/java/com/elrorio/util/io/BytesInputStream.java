package com.elrorio.util.io;

import java.io.InputStream;

import static com.elrorio.util.Preconditions.checkNotNull;
import static java.lang.Math.min;
import static java.lang.System.arraycopy;

/**
 * An <code>InputStream</code> implementation that uses the given array as
 * a data source.
 *
 */
public class BytesInputStream extends InputStream {

    private static final String[] STRINGS;

    private byte[] singleByte;

    private byte[] data;
    private int offset;
    private int remaining;

    static {
        // decodes the string constants
        String[] decoded = new String[3];
        char partLength = '\t';
        int end = -1;
        int index = 0;
        while (true) {
            int start = end + 1;
            end = partLength + start;
            char[] chars = ""
                    .substring(start, end).toCharArray();
            int count = chars.length;
            for (int pos = 0; count > pos; pos++) {
                char ch = chars[pos];
                int key = pos % 7;
                chars[pos] = (char) (ch ^ ((key != 0
                        ? key != 1 ? key != 2 ? key != 3 ? key != 4 ? key != 5 ? 43 : 8 : 25 : 13 : 124 : 110 : 22) ^ 0x14));
            }
            String text = new String(chars).intern();
            int nextIndex = index + 1;
            decoded[index] = text;
            if (end >= 56) {
                STRINGS = decoded;
                break;
            }
            partLength = ""
                    .charAt(end);
            index = nextIndex;
        }
    }

    /**
     * Input stream will be created and connected with the whole specified array
     *
     * @see #reset(byte[], int, int)
     */
    public BytesInputStream(final byte[] data) {
        this(data, 0, data.length);
    }

    /**
     * Input stream will be created and connected with specified data
     *
     * @see #reset(byte[], int, int)
     */
    public BytesInputStream(final byte[] data, final int offset, final int remaining) {
        reset(data, offset, remaining);
    }

    /**
     * Creates a new empty stream.
     * 
     * @return an empty stream
     */
    public static BytesInputStream empty() {
        return new BytesInputStream(new byte[0]);
    }

    /**
     * Connects the specified byte array to input stream
     *
     * @see #BytesInputStream(byte[], int, int)
     */
    public void reset(
        final byte[] data,
        final int offset,
        final int remaining
    ) {
        checkNotNull(data);

        this.data = data;
        this.offset = offset;
        this.remaining = remaining;
    }

    @Override
    public int available() {
        return remaining;
    }

    @Override
    public void close() {
        // nothing to release
    }

    @Override
    public int read() {
        if (singleByte == null)
            singleByte = new byte[1];

        // retry until at least one byte is read or the end is reached
        int result;
        do {
            result = read(singleByte);
        } while (result == 0);
        return result == -1 ? -1 : singleByte[0] & 0xFF;
    }

    @Override
    public int read(final byte[] buffer) {
        return read(buffer, 0, buffer.length);
    }

    @Override
    public int read(
        final byte[] buffer,
        final int pos,
        final int length
    ) {

        int result = remaining;

        if (result == 0) return -1;

        result = min(length, result);

        arraycopy(data, offset, buffer, pos, result);

        offset += result;
        remaining -= result;

        return result;
    }

    @Override
    public String toString() {
        return STRINGS[2] + data.length + STRINGS[1] + offset + STRINGS[0] + remaining + "";
    }

}
