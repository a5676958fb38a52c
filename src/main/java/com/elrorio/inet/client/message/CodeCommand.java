/*
 * Wraps an int code in a command that accept hands to a CodeVisitor. toString prints a prefix,
 * computed once at class load, followed by the code.
 */
package com.elrorio.inet.client.message;

import com.elrorio.util.k.connection.MessageTransport;

public class CodeCommand extends Command2<CodeVisitor> {
    private static final String prefix;

    // decodes the obfuscated label text
    static {
        char[] chars = "".toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            // Index modulo 7 selects the key, which is then combined with 0x3a before the XOR.
            switch (index % 7) {
                case 0: key = 16; break;
                case 1: key = 64; break;
                case 2: key = 125; break;
                case 3: key = 108; break;
                case 4: key = 127; break;
                case 5: key = 127; break;
                default: key = 109; break;
            }
            chars[index] = (char) (chars[index] ^ (0x3a ^ key));
        }
        prefix = new String(chars).intern();
    }

    /**
     * Any int is accepted, including zero and negative values; nothing checks its range.
     */
    public final int code;

    public CodeCommand(int code) {
        this.code = code;
    }

    @Override
    public void accept(CodeVisitor visitor, MessageTransport<Settings2> conn) {
        visitor.visit(this, conn);
    }

    @Override
    public String toString() {
        // The code is rendered in decimal, so a code of 42 appears as the text 42 after the
        // prefix.
        return prefix + code + "";
    }
}
