/*
 * Represents a unit-tagged range with an optional start and end and an optional total length. A
 * range that has only one of start or end is rejected. The text for toString and for the argument
 * check comes from a five-entry table built once in the static initializer.
 */
package com.elrorio.inet.commands;

import com.elrorio.util.Preconditions;

public class ByteRange {

    public final String unit;
    public final Long start;
    public final Long end;
    public final Long length;

    public ByteRange(String unit, Long start, Long end, Long length) {
        Preconditions.checkNotNull((Object) unit);
        this.unit = unit;
        // Start and end must be both null or both non-null. For example, (null, 5) fails the
        // check, while (null, null) is allowed and leaves only a length.
        Preconditions.checkArgument((start == null) == (end == null), texts[3]);
        this.start = start;
        this.end = end;
        this.length = length;
    }

    @Override
    public String toString() {
        // Null parts print as "null" through string concatenation, so an open range still formats
        // without an exception.
        return texts[0] + unit + texts[1] + start + texts[2] + end + texts[4] + length + "";
    }

    private static final String[] texts;

    // Decodes the string table.
    static {
        // The table is filled from two sources in turn. The first is read in chunks with seed 78
        // until the offset reaches 36, and the second with seed 35 until it reaches 33.
        String[] table = new String[5];
        String encoded = "";
        int limit = 36;
        char chunkLength = '\u0014';
        int offset = -1;
        int index = 0;
        outer:
        while (true) {
            int seed = 78;
            int start = offset + 1;
            String chunk = encoded.substring(start, start + chunkLength);
            int round = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int length = chars.length;
                // Each char is XORed with the current seed and with a key chosen by its position
                // modulo 7.
                for (int pos = 0; length > pos; pos++) {
                    char ch = chars[pos];
                    int slot = pos % 7;
                    int key = 15;
                    if (slot != 0) {
                        if (slot != 1) {
                            if (slot != 2) {
                                if (slot != 3) {
                                    if (slot != 4) {
                                        if (slot != 5) {
                                            key = 100;
                                        }
                                    } else {
                                        key = 84;
                                    }
                                } else {
                                    key = 81;
                                }
                            } else {
                                key = 94;
                            }
                        }
                    } else {
                        key = 109;
                    }
                    chars[pos] = (char) (seed ^ key ^ ch);
                }
                // Interning makes equal decoded entries share one String instance.
                String value = new String(chars).intern();
                int nextIndex = index + 1;
                int end;
                // Round is -1 only while the first source is read. After it ends, the block
                // switches to the second source with a new limit, chunk length and seed, and round
                // becomes 0.
                if (round != 0) {
                    table[index] = value;
                    offset = start + chunkLength;
                    if (offset < limit) {
                        // The char right after a chunk gives the next chunk's length, so the next
                        // start skips that char.
                        chunkLength = encoded.charAt(offset);
                        index = nextIndex;
                        break;
                    }
                    limit = 33;
                    index = nextIndex;
                    end = -1;
                    chunkLength = '\u0019';
                    encoded = "";
                } else {
                    table[index] = value;
                    end = start + chunkLength;
                    if (end >= limit) {
                        // The table is published only once the second source's last chunk reaches
                        // its limit.
                        texts = table;
                        break outer;
                    }
                    chunkLength = encoded.charAt(end);
                    index = nextIndex;
                }
                seed = 35;
                start = end + 1;
                chunk = encoded.substring(start, start + chunkLength);
                round = 0;
            }
        }
    }
}
