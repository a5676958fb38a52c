/*
 * Wraps a single non-null name string in a command that accept dispatches to a PathVisitor. The
 * prefix used by toString is computed once when the class loads.
 */
package com.elrorio.inet.client.message;

import com.elrorio.util.Preconditions;
import com.elrorio.util.k.connection.MessageTransport;

public class PathCommand extends Command2<PathVisitor> {
    private static final String prefix;

    // decodes the obfuscated label text
    static {
        char[] chars = "".toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            // Index modulo 7 picks the key, which is combined with 0x19 before the XOR, so indices
            // 0 and 7 share a key.
            switch (index % 7) {
                case 0: key = 46; break;
                case 1: key = 43; break;
                case 2: key = 96; break;
                case 3: key = 71; break;
                case 4: key = 64; break;
                case 5: key = 16; break;
                default: key = 42; break;
            }
            chars[index] = (char) (chars[index] ^ (key ^ 0x19));
        }
        prefix = new String(chars).intern();
    }

    /**
     * Stored after a null check and never reassigned. Its content is not otherwise checked, so an
     * empty string is allowed.
     */
    public final String name;

    public PathCommand(String name) {
        Preconditions.checkNotNull((Object) name);
        this.name = name;
    }

    @Override
    public void accept(PathVisitor visitor, MessageTransport<Settings2> conn) {
        visitor.visit(this, conn);
    }

    @Override
    public String toString() {
        // The text form is the static prefix immediately followed by the name.
        return prefix + name + "";
    }
}
