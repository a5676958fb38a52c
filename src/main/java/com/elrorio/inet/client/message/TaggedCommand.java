/*
 * Holds a name and value string pair as a command that accept dispatches to a ChannelVisitor. Two
 * labels are decoded once at class load from one packed source, with each entry preceded by its
 * length. toString uses both labels but only the name.
 */
package com.elrorio.inet.client.message;

import com.elrorio.util.Preconditions;
import com.elrorio.util.k.connection.MessageTransport;

public class TaggedCommand extends Command2<ChannelVisitor> {
    private static final String[] labels;

    // decodes the obfuscated label texts, each prefixed by its length
    static {
        String packed = "";
        String[] decoded = new String[2];
        int count = 0;
        int end = -1;
        // Only the first length is fixed; each following length is the char right after the
        // previous entry.
        char length = '\u0012';
        while (true) {
            int start = end + 1;
            end = start + length;
            char[] chars = packed.substring(start, end).toCharArray();
            for (int index = 0; index < chars.length; index++) {
                int key;
                // Keys cycle every seven chars and are combined with 0x28, so index 7 reuses the
                // key of index 0.
                switch (index % 7) {
                    case 0: key = 4; break;
                    case 1: key = 87; break;
                    case 2: key = 105; break;
                    case 3: key = 4; break;
                    case 4: key = 89; break;
                    case 5: key = 28; break;
                    default: key = 112; break;
                }
                chars[index] = (char) (chars[index] ^ (0x28 ^ key));
            }
            decoded[count++] = new String(chars).intern();
            // Decoding stops once an entry ends at or past offset 51, which must leave exactly two
            // entries for the array.
            if (end >= 51) {
                break;
            }
            length = packed.charAt(end);
        }
        labels = decoded;
    }

    public final String name;
    public final String value;

    /**
     * Both strings are null-checked, so neither field can be null.
     */
    public TaggedCommand(String name, String value) {
        Preconditions.checkNotNull((Object) name);
        this.name = name;

        Preconditions.checkNotNull((Object) value);
        this.value = value;
    }

    @Override
    public void accept(ChannelVisitor visitor, MessageTransport<Settings2> conn) {
        visitor.visit(this, conn);
    }

    @Override
    public String toString() {
        // The order is labels[1], then name, then labels[0]; value is stored but never printed.
        return labels[1] + name + "" + labels[0] + "";
    }
}
