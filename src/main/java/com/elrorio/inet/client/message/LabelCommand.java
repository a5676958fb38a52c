/*
 * Wraps a single non-null label string in a command that accept dispatches to a LabelVisitor. The
 * prefix used by toString is computed once when the class loads.
 */
package com.elrorio.inet.client.message;

import com.elrorio.util.Preconditions;
import com.elrorio.util.k.connection.MessageTransport;

public class LabelCommand extends Command2<LabelVisitor> {
    private static final String prefix;

    // decodes the obfuscated label text
    static {
        char[] chars = "".toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            // Index modulo 7 picks the key, which is combined with 0x3c, so chars seven positions
            // apart share a key.
            switch (index % 7) {
                case 0: key = 59; break;
                case 1: key = 61; break;
                case 2: key = 56; break;
                case 3: key = 16; break;
                case 4: key = 118; break;
                case 5: key = 124; break;
                default: key = 9; break;
            }
            chars[index] = (char) (chars[index] ^ (key ^ 0x3c));
        }
        prefix = new String(chars).intern();
    }

    /**
     * Set once in the constructor after a null check, so it is never null.
     */
    public final String label;

    public LabelCommand(String label) {
        Preconditions.checkNotNull((Object) label);
        this.label = label;
    }

    @Override
    public void accept(LabelVisitor visitor, MessageTransport<Settings2> conn) {
        visitor.visit(this, conn);
    }

    @Override
    public String toString() {
        // The text form is the static prefix immediately followed by the label, with no separator
        // added.
        return prefix + label + "";
    }
}
