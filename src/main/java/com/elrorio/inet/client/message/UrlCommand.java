/*
 * Wraps a single non-null name string in a command that accept dispatches to a UrlVisitor. The
 * prefix used by toString is computed once when the class loads.
 */
package com.elrorio.inet.client.message;

import com.elrorio.util.Preconditions;
import com.elrorio.util.k.connection.MessageTransport;

public class UrlCommand extends Command2<UrlVisitor> {
    private static final String prefix;

    // decodes the obfuscated label text
    static {
        char[] chars = "".toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            // Index modulo 7 picks the key, which is combined with 0x18 before each char is XORed.
            switch (index % 7) {
                case 0: key = 23; break;
                case 1: key = 9; break;
                case 2: key = 36; break;
                case 3: key = 80; break;
                case 4: key = 98; break;
                case 5: key = 100; break;
                default: key = 107; break;
            }
            chars[index] = (char) (chars[index] ^ (key ^ 0x18));
        }
        prefix = new String(chars).intern();
    }

    /**
     * Assigned only after the null check, so every constructed instance has a non-null name.
     */
    public final String name;

    public UrlCommand(String name) {
        Preconditions.checkNotNull((Object) name);

        this.name = name;
    }

    @Override
    public void accept(UrlVisitor visitor, MessageTransport<Settings2> conn) {
        visitor.visit(this, conn);
    }

    @Override
    public String toString() {
        // The text form is the static prefix immediately followed by the name.
        return prefix + name + "";
    }
}
