/*
 * Looks a named variable up on the command when evaluated. ClosingBraceState creates one for each
 * name it collects. toString puts a prefix decoded at class load before the name.
 */
package com.elrorio.ftcl.arguments;

import com.elrorio.ftcl.parser.Command2;
import com.elrorio.util.Preconditions;

public class VariableExpression extends Expression2 {
    private static final String prefix;
    public final String name;

    static {
        // The prefix is decoded by XORing with 0x64 combined with a key picked by index modulo 7.
        char[] chars = "".toCharArray();
        int length = chars.length;
        for (int index = 0; length > index; index++) {
            char ch = chars[index];
            int slot = index % 7;
            int key = 3;
            if (slot != 0) {
                if (slot != 1) {
                    key = slot != 2 ? slot != 3 ? slot != 4 ? slot != 5 ? 10 : 67 : 48 : 59 : 97;
                }
            } else {
                key = 73;
            }
            chars[index] = (char) (ch ^ (0x64 ^ key));
        }
        prefix = new String(chars).intern();
    }

    public VariableExpression(String name) {
        Preconditions.checkNotNull((Object) name);
        this.name = name;
    }

    @Override
    public Object evaluate(Command2 command)
            throws ErrorWrapper {
        try {
            return command.getVariable(name);
        } catch (IllegalArgumentException invalidName) {
            throw new UnknownVariableException(name);
        } catch (Exception error) {
            // Any other failure becomes an ErrorWrapper without a message, and its cause is not
            // attached.
            throw new ErrorWrapper();
        }
    }

    @Override
    public String toString() {
        return prefix + name + "";
    }
}
