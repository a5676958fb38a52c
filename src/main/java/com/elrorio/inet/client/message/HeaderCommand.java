/*
 * Holds a name and value string pair as a command that accept dispatches to a HeaderVisitor. Two
 * labels are decoded once at class load from one packed source, and each entry is preceded by its
 * length. toString places the name after the first label and the value after the second.
 */
package com.elrorio.inet.client.message;

import com.elrorio.util.Preconditions;
import com.elrorio.util.k.connection.MessageTransport;

public class HeaderCommand extends Command2<HeaderVisitor> {
    private static final String[] labels;

    // decodes the obfuscated label texts, each prefixed by its length
    static {
        String packed = "";
        String[] decoded = new String[2];
        int count = 0;
        int end = -1;
        // This fixes only the first entry's length; the next one is read from the char following
        // that entry.
        char length = '\u001f';
        while (true) {
            int start = end + 1;
            end = start + length;
            char[] chars = packed.substring(start, end).toCharArray();
            for (int index = 0; index < chars.length; index++) {
                int key;
                // Keys repeat every seven chars, and each key is combined with 0xf before the XOR.
                switch (index % 7) {
                    case 0: key = 103; break;
                    case 1: key = 101; break;
                    case 2: key = 53; break;
                    case 3: key = 89; break;
                    case 4: key = 126; break;
                    case 5: key = 121; break;
                    default: key = 33; break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ 0xf));
            }
            decoded[count++] = new String(chars).intern();
            // Decoding stops once an entry ends at or past offset 42; a third entry would overflow
            // the two-slot array.
            if (end >= 42) {
                break;
            }
            length = packed.charAt(end);
        }
        labels = decoded;
    }

    public final String name;
    public final String value;

    /**
     * Neither name nor value may be null; both are checked before being assigned.
     */
    public HeaderCommand(String name, String value) {
        Preconditions.checkNotNull((Object) name);
        this.name = name;

        Preconditions.checkNotNull((Object) value);
        this.value = value;
    }

    @Override
    public void accept(HeaderVisitor visitor, MessageTransport<Settings2> conn) {
        visitor.visit(this, conn);
    }

    @Override
    public String toString() {
        return labels[0] + name + "" + labels[1] + value + "";
    }
}
