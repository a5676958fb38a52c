/*
 * Wraps an int count in a command that accept hands to a CountVisitor. toString prints a prefix,
 * computed once at class load, followed by the count.
 */
package com.elrorio.inet.client.message;

import com.elrorio.util.k.connection.MessageTransport;

public class CountCommand extends Command2<CountVisitor> {
    private static final String prefix;

    // decodes the obfuscated label text
    static {
        char[] chars = "".toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            // Index modulo 7 selects the key, which is combined with 0x1d before each char is
            // XORed.
            switch (index % 7) {
                case 0: key = 88; break;
                case 1: key = 52; break;
                case 2: key = 33; break;
                case 3: key = 30; break;
                case 4: key = 9; break;
                case 5: key = 92; break;
                default: key = 117; break;
            }
            chars[index] = (char) (chars[index] ^ (key ^ 0x1d));
        }
        prefix = new String(chars).intern();
    }

    /**
     * Any int is stored as given, including negatives; unlike DataCommand.length it is not
     * checked.
     */
    public final int count;

    public CountCommand(int count) {
        this.count = count;
    }

    @Override
    public void accept(CountVisitor visitor, MessageTransport<Settings2> conn) {
        visitor.visit(this, conn);
    }

    @Override
    public String toString() {
        // The count is rendered in decimal, so a count of 7 appears as 7 after the prefix.
        return prefix + count + "";
    }
}
