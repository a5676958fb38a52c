/*
 * A growable byte array filled through the OutputStream write methods and read back as an array, a
 * string, or by copying to another stream. Only the first count bytes of data are valid. Every
 * write and setLength call runs ensureCapacity first, which may swap data for a larger array.
 * getData returns the backing array itself, so pair it with getCount and fetch it again after any
 * write.
 */
package com.elrorio.util.io;

import com.elrorio.util.ArrayUtils;
import com.elrorio.util.Preconditions;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public class ByteArrayBuffer
  extends OutputStream {

    public static final int defaultCapacity = 128;

    private static String marker;

    /**
     * Index 0 is the constructor's range-check message and 2 is the setLength message; 1 and 3 are
     * joined with the capacity and count in toString.
     */
    private static final String[] strings;

    // Strings are stored in two packed blocks, each one followed by the length of the next.
    static {
        String[] decoded = new String[4];
        setMarker(null);
        int count = 0;
        String packed = "";
        int length = 13;
        int end = -1;
        while (true) {
            int start = end + 1;
            end = start + length;
            decoded[count++] = decode(packed.substring(start, end), 39);
            if (end >= 51) {
                break;
            }
            length = packed.charAt(end);
        }
        packed = "";
        length = 13;
        end = -1;
        while (true) {
            int start = end + 1;
            end = start + length;
            decoded[count++] = decode(packed.substring(start, end), 51);
            if (end >= 25) {
                break;
            }
            length = packed.charAt(end);
        }
        strings = decoded;
    }

    private byte[] data;
    private int count;

    public ByteArrayBuffer() {
        this(defaultCapacity);
    }

    public ByteArrayBuffer(int capacity) {
        this(new byte[capacity]);
    }

    public ByteArrayBuffer(byte[] data) {
        this(data, 0);
    }

    /**
     * Wraps an existing array without allocating and treats its first count bytes as already
     * written. Once a write needs more room, the array is replaced, and later changes no longer
     * reach the caller's array.
     */
    public ByteArrayBuffer(byte[] data, int count) {
        Preconditions.checkNotNull(data);
        this.data = data;
        Preconditions.checkRange(count, 0L, data.length, strings[0]);
        this.count = count;
    }

    public static void setMarker(String marker) {
        ByteArrayBuffer.marker = marker;
    }

    public static String getMarker() {
        return ByteArrayBuffer.marker;
    }

    /**
     * When no growth is needed, lengthening keeps whatever bytes already sit past the old count.
     * When the array has to grow, the added tail comes from a fresh array and reads as zeros.
     */
    public ByteArrayBuffer setLength(int length) {
        Preconditions.checkAtLeast(length, 0L, strings[2]);
        ensureCapacity(length);
        this.count = length;
        return this;
    }

    public ByteArrayBuffer setContents(byte[] data, int count) {
        this.data = data;
        this.count = count;
        return this;
    }

    public String decode(Charset charset) throws UnsupportedEncodingException {
        return new String(this.data, 0, this.count, charset);
    }

    public void writeTo(OutputStream outputStream) throws IOException {
        outputStream.write(this.data, 0, this.count);
    }

    public byte[] getData() {
        return this.data;
    }

    public int getCount() {
        return this.count;
    }

    /**
     * Shifts the bytes after the first n to the front. For count 10 and n 4, the six bytes at
     * indexes 4 to 9 move to 0 to 5 and count becomes 6. An n equal to count just empties the
     * buffer.
     */
    public ByteArrayBuffer discardFirst(int n) {
        if (n == 0) return this;

        int length = this.count - n;
        if (length == 0) {
            this.reset();
            return this;
        }

        ArrayUtils.copyRegion(this.data, n, this.data, 0, length);

        count = length;
        return this;
    }

    public ByteArrayBuffer reset() {
        this.count = 0;
        return this;
    }

    @Override
    public void close() {}

    public byte[] toByteArray() {
        return ArrayUtils.copyRange(this.data, 0, this.count);
    }

    public boolean isEmpty() {
        return count == 0;
    }

    @Override
    public String toString() {
        return strings[1] + this.data.length + strings[3] + this.count + "";
    }

    @Override
    public void write(int b) {
        // Growth is checked for count plus one before the byte is stored. With a full 128-byte
        // array, this grows it to 256 and the byte lands at index 128.
        final int length = count + 1;
        ensureCapacity(length);
        data[this.count] = (byte) b;
        this.count = length;
    }

    @Override
    public void write(byte[] buffer, int offset, int length) {
        final int count = this.count + length;
        this.ensureCapacity(count);
        System.arraycopy(buffer, offset, this.data, this.count, length);
        this.count = count;
    }

    // Grows the array to at least twice its size when the capacity is exceeded.
    private void ensureCapacity(int capacity) {
        if (capacity <= this.data.length) return;
        // Doubling keeps repeated small writes cheap. Taking the larger value covers writes bigger
        // than the doubled size, and also arrays of length 0, where doubling gives 0.
        capacity = Math.max(this.data.length * 2, capacity);
        this.data = ArrayUtils.copyRegion(this.data, 0, new byte[capacity], 0, count);
    }
    
    // Decodes an obfuscated string constant.
    private static String decode(String s, int mask) {
        char c[] = s.toCharArray();
        int l = c.length;
        for (int i = 0; l > i; i++) {
            char xk;
            int xx = i % 7;
            switch (xx) {
                case 0: xk = 100; break;
                case 1: xk = 1; break;
                case 2: xk = 21; break;
                case 3: xk = 11; break;
                case 4: xk = 88; break;
                case 5: xk = 98; break;
                default: xk = 31; break;
            }
            int k = (int) (xk ^ mask);
            c[i] = (char) (c[i] ^ k);
        }
        return new String(c).intern();
    }
}
