/*
 * A command with no fields that dispatches itself to a PartVisitor. Its text form is one label,
 * built once when the class loads.
 */
package com.elrorio.inet.client.message;

import com.elrorio.util.k.connection.MessageTransport;

public class ResetCommand extends Command2<PartVisitor> {
    private static final String label;

    // decodes the obfuscated label text
    static {
        char[] chars = "".toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 7) {
                // Index modulo 7 selects the key, which is combined with 0x48 before each char is
                // XORed.
                case 0: key = 31; break;
                case 1: key = 40; break;
                case 2: key = 106; break;
                case 3: key = 81; break;
                case 4: key = 13; break;
                case 5: key = 104; break;
                default: key = 105; break;
            }
            chars[index] = (char) (chars[index] ^ (key ^ 0x48));
        }
        label = new String(chars).intern();
    }

    @Override
    public void accept(PartVisitor visitor, MessageTransport<Settings2> conn) {
        visitor.visit(this, conn);
    }

    @Override
    public String toString() {
        return label;
    }
}
