/*
 * Wraps a list of expressions as a boolean value. The operands are joined into one string by a
 * ConcatExpression, and that string is converted with Boolean.valueOf when evaluated against a
 * command. toString prints a prefix decoded at class load, followed by the operand collection.
 */
package com.elrorio.ftcl.arguments;

import com.elrorio.ftcl.parser.Command2;

import java.util.Collection;

public class BooleanExpression extends Expression2 {
    private static final String prefix;
    private final ConcatExpression operands;

    static {
        // Each character is XORed with 0x6c combined with a key picked by its index modulo 7, so
        // the key sequence repeats every seven characters.
        char[] chars = "".toCharArray();
        int length = chars.length;
        for (int index = 0; length > index; index++) {
            char ch = chars[index];
            int slot = index % 7;
            int key = 4;
            if (slot != 0) {
                if (slot != 1) {
                    if (slot != 2) {
                        if (slot != 3) {
                            if (slot != 4) {
                                if (slot != 5) {
                                    key = 49;
                                }
                            } else {
                                key = 2;
                            }
                        } else {
                            key = 23;
                        }
                    } else {
                        key = 19;
                    }
                } else {
                    key = 124;
                }
            } else {
                key = 118;
            }
            chars[index] = (char) (ch ^ (0x6c ^ key));
        }
        prefix = new String(chars).intern();
    }

    public BooleanExpression(Collection<Expression2> operands) {
        // The caller's collection goes to ConcatExpression, which keeps the same reference, so
        // later changes to that list show up in evaluation.
        this.operands = new ConcatExpression(operands);
    }

    @Override
    public Boolean evaluate(Command2 command) throws ErrorWrapper {
        // Boolean.valueOf gives true only for the text "true" in any letter case. Any other text,
        // including an empty string, gives false rather than throwing.
        return Boolean.valueOf(operands.evaluate(command));
    }

    @Override
    public String toString() {
        return prefix + operands + "";
    }
}
