/*
 * Constant expression that returns the same non-null string on every evaluation. TextState creates
 * one for each run of plain text.
 */
package com.elrorio.ftcl.arguments;

import com.elrorio.ftcl.parser.Command2;
import com.elrorio.util.Preconditions;

public class LiteralExpression extends Expression2 {
    private static final String prefix;
    /**
     * Declared as Object, but the constructor only ever stores a String.
     */
    public final Object value;

    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        for (int index = 0; length > index; index++) {
            char ch = chars[index];
            int slot = index % 7;
            chars[index] = (char) (ch ^ ((slot != 0
                    ? slot != 1 ? slot != 2 ? slot != 3 ? slot != 4 ? slot != 5 ? 49 : 85 : 100 : 23 : 51 : 18 : 16) ^ 0x58));
        }
        prefix = new String(chars).intern();
    }

    public LiteralExpression(String value) {
        Preconditions.checkNotNull((Object) value);
        this.value = value;
    }

    @Override
    public Object evaluate(Command2 command) {
        // The command is not consulted.
        return value;
    }

    @Override
    public String toString() {
        return prefix + value + "";
    }
}
