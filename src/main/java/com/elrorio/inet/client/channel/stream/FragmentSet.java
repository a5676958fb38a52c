/*
 * Collects a fixed number of byte-array fragments into numbered slots and tracks how many slots
 * have been assigned. Callers fill slots with setPart, then use isComplete or getMissingIndexes to
 * see what is still absent, and writeTo to send the parts to a stream in slot order. Every method
 * except the constructor, getId, getParts and toString reads FragmentGuard.getMarker(). When the
 * marker is null, the loops cover every slot and setPart refuses to overwrite a slot. When it is
 * non-null, the loops stop after the first slot and overwrites are allowed.
 */
package com.elrorio.inet.client.channel.stream;

import com.elrorio.util.Preconditions;

import java.io.IOException;
import java.io.OutputStream;

public class FragmentSet {

    /**
     * Filled once by the static initializer. Entry 2 is the message for the id check, and entries
     * 0, 1 and 3 are joined into toString.
     */
    private static final String[] labels;
    private final byte[][] parts;
    private final int id;

    /**
     * Goes up by one each time setPart assigns into a slot that held null. getMissingIndexes sizes
     * its result as parts.length minus this value.
     */
    private int count;

    // Decodes the label strings used by toString and the argument check.
    static {
        String[] decoded = new String[4];
        String source = "";
        int limit = 36;
        char length = '\u0012';
        int position = -1;
        int index = 0;
        // Each pass cuts a chunk whose length is the char just before it in the source. Each char
        // is XORed with the pass seed combined with a key picked by the char's position modulo 7,
        // and the result is stored at the next free index of decoded.
        outer: while (true) {
            int seed = 53;
            int start = position + 1;
            String chunk = source.substring(start, start + length);
            int pass = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int size = chars.length;
                int k = 0;
                while (true) {
                    int key = 45;
                    if (size <= k) {
                        String value = new String(chars).intern();
                        int next = index + 1;
                        int end;
                        if (pass != 0) {
                            decoded[index] = value;
                            position = start + length;
                            if (position < limit) {
                                length = source.charAt(position);
                                index = next;
                                continue outer;
                            }
                            length = '\u0016';
                            source = "";
                            index = next;
                            limit = 45;
                            end = -1;
                        } else {
                            decoded[index] = value;
                            end = start + length;
                            if (end >= limit) {
                                labels = decoded;
                                break outer;
                            }
                            length = source.charAt(end);
                            index = next;
                        }
                        seed = 50;
                        start = end + 1;
                        chunk = source.substring(start, start + length);
                        pass = 0;
                        break;
                    }
                    char ch = chars[k];
                    int mod = k % 7;
                    if (mod != 0) {
                        key = mod != 1 ? mod != 2 ? mod != 3 ? mod != 4 ? mod != 5 ? 3 : 39 : 32 : 64 : 42 : 97;
                    }
                    chars[k] = (char) (ch ^ (seed ^ key));
                    k++;
                }
            }
        }
    }

    /**
     * The count argument becomes the number of slots, which are all null at first. A negative
     * count makes the array allocation throw NegativeArraySizeException, and zero gives a set with
     * no slots. The id must be at least 0, or Preconditions.checkAtLeast rejects it.
     */
    public FragmentSet(int id, int count) {
        Preconditions.checkAtLeast(id, 0L, labels[2]);

        this.id = id;
        this.parts = new byte[count][];
    }

    public int getId() {
        return id;
    }

    /**
     * Writes each slot's bytes in index order with no separators, so the receiver must already
     * know the part boundaries. With a non-null marker, only slot 0 is written.
     */
    public void writeTo(OutputStream stream) throws IOException {
        String marker = FragmentGuard.getMarker();
        int i = 0;
        do {
            if (i >= parts.length) {
                return;
            }
            stream.write(parts[i]);
            i++;
        } while (marker == null);
    }

    /**
     * Returns false for an index outside 0..parts.length-1. With a null marker it also returns
     * false for a slot that is already filled. For example, with 3 slots, setPart(1, a) returns
     * true and count becomes 1, and a second setPart(1, b) returns false. The count rises only
     * when the slot was null before the assignment.
     */
    public boolean setPart(int index, byte[] part) {
        String marker = FragmentGuard.getMarker();
        if (index < 0 || index >= parts.length) {
            return false;
        }
        if (marker == null && parts[index] != null) {
            return false;
        }

        boolean added = parts[index] == null;
        parts[index] = part;
        if (added) {
            count++;
        }
        return true;
    }

    /**
     * Returns the internal array itself. Writes made through it change the slots without updating
     * count.
     */
    public byte[][] getParts() {
        return parts;
    }

    /**
     * With a null marker, the result is true only when count equals the slot total, so 3 of 3
     * gives true. Otherwise the result is the low bit of count, so a count of 3 gives true and 2
     * gives false.
     */
    public boolean isComplete() {
        String marker = FragmentGuard.getMarker();
        int filled = count;
        if (marker == null) {
            if (filled != parts.length) {
                return false;
            }
            filled = 1;
        }
        return (filled & 1) != 0;
    }

    /**
     * Lists the null slots in ascending order. For example, with 4 slots where only 1 and 3 are
     * filled, the result is [0, 2]. With a non-null marker, only slot 0 is examined, and the
     * remaining entries of the array stay 0.
     */
    public int[] getMissingIndexes() {
        int[] indexes = new int[parts.length - count];
        String marker = FragmentGuard.getMarker();
        int i = 0;
        int k = 0;
        do {
            if (i >= parts.length) {
                return indexes;
            }
            if (parts[i] == null) {
                indexes[k++] = i;
            }
            i++;
        } while (marker == null);
        return indexes;
    }

    @Override
    public String toString() {
        return labels[3] + id
                + labels[1] + parts.length
                + labels[0] + count
                + "";
    }
}
