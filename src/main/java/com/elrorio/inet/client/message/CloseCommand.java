/*
 * A close command with no fields that dispatches itself to a CloseVisitor. Its text form is a
 * single label, built once when the class loads.
 */
package com.elrorio.inet.client.message;

import com.elrorio.util.k.connection.MessageTransport;

public class CloseCommand extends Command2<CloseVisitor> {
    private static final String label;

    // decodes the obfuscated label text
    static {
        char[] chars = "".toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            // Each char is XORed with a key chosen by its index modulo 7, combined with the
            // constant 0xd.
            switch (index % 7) {
                case 0: key = 7; break;
                case 1: key = 116; break;
                case 2: key = 36; break;
                case 3: key = 4; break;
                case 4: key = 85; break;
                case 5: key = 124; break;
                default: key = 8; break;
            }
            chars[index] = (char) (chars[index] ^ (0xd ^ key));
        }
        label = new String(chars).intern();
    }

    @Override
    public void accept(CloseVisitor visitor, MessageTransport<Settings2> conn) {
        visitor.visit(this, conn);
    }

    @Override
    public String toString() {
        // The same interned label is returned for every instance, since the command carries no
        // data.
        return label;
    }
}
