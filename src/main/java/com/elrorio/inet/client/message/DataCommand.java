/*
 * Carries a name, a declared length and a byte payload as a command that accept dispatches to a
 * DataVisitor. Four label strings are decoded at class load from two packed sources, one after the
 * other. One label supplies the message for the length check, and the other three frame toString,
 * which prints the payload as hex.
 */
package com.elrorio.inet.client.message;

import com.elrorio.util.ArrayUtils;
import com.elrorio.util.Preconditions;
import com.elrorio.util.k.connection.MessageTransport;

public class DataCommand extends Command2<DataVisitor> {
    private static final String[] labels;

    // decodes the obfuscated label texts from two packed sources, each entry prefixed by its length
    static {
        String[] decoded = new String[4];
        String packed = "";
        // limit is the offset where the current source ends and mask is its XOR constant; both
        // change when the second source begins.
        int limit = 25;
        int mask = 80;
        boolean secondPart = false;
        int count = 0;
        int end = -1;
        // Only the first entry of each source has a fixed length; every later length is read from
        // the char right after the previous entry.
        char length = '\f';
        while (true) {
            int start = end + 1;
            end = start + length;
            char[] chars = packed.substring(start, end).toCharArray();
            for (int index = 0; index < chars.length; index++) {
                int key;
                switch (index % 7) {
                    case 0: key = 59; break;
                    case 1: key = 49; break;
                    case 2: key = 31; break;
                    case 3: key = 65; break;
                    case 4: key = 74; break;
                    case 5: key = 93; break;
                    default: key = 113; break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
            }
            decoded[count++] = new String(chars).intern();
            // If the entry ended before limit, the char at end gives the next entry's length and
            // decoding continues in the same source.
            if (end < limit) {
                length = packed.charAt(end);
                continue;
            }
            // The second time a source runs out, all four slots have been filled, so the loop
            // ends.
            if (secondPart) {
                break;
            }
            secondPart = true;
            // Switching sources resets end to -1, so the first entry of the new string starts at
            // offset 0.
            packed = "";
            limit = 56;
            mask = 74;
            end = -1;
            length = '\u0015';
        }
        labels = decoded;
    }

    public final String name;
    public final int length;
    public final byte[] data;

    public DataCommand(String name, int length, byte[] data) {
        Preconditions.checkNotNull((Object) name);
        this.name = name;

        // length must be at least 0, so -1 fails with labels[2] as the message. length is never
        // compared with data.length.
        Preconditions.checkAtLeast(length, 0L, labels[2]);
        this.length = length;

        Preconditions.checkNotNull(data);
        this.data = data;
    }

    @Override
    public void accept(DataVisitor visitor, MessageTransport<Settings2> conn) {
        visitor.visit(this, conn);
    }

    @Override
    public String toString() {
        // The labels are used out of order: index 3 comes first, then 0, then 1 before the hex
        // form of data.
        return labels[3] + name + "" + labels[0] + length + labels[1] + ArrayUtils.toHexString(data) + "";
    }
}
