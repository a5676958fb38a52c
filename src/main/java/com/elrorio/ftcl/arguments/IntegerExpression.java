/*
 * Joins its operands into a string and parses it as an Integer. Any parse failure becomes an
 * ErrorWrapper carrying a message decoded at class load. toString uses the other decoded label.
 */
package com.elrorio.ftcl.arguments;

import com.elrorio.ftcl.parser.Command2;

import java.util.Collection;

public class IntegerExpression extends Expression2 {
    private static final String[] strings;
    private final ConcatExpression operands;

    static {
        // Two labels are unpacked in the same way as in CharSource. Each segment length is a char,
        // and the loop stops once a segment ends at index 68 or beyond.
        String[] decoded = new String[2];
        char partLength = '\u0018';
        int end = -1;
        int index = 0;
        while (true) {
            int start = end + 1;
            end = partLength + start;
            char[] chars = ""
                    .substring(start, end).toCharArray();
            int length = chars.length;
            for (int position = 0; length > position; position++) {
                char ch = chars[position];
                int slot = position % 7;
                chars[position] = (char) (ch ^ ((slot != 0
                        ? slot != 1 ? slot != 2 ? slot != 3 ? slot != 4 ? slot != 5 ? 83 : 65 : 18 : 75 : 85 : 89 : 94) ^ 0x39));
            }
            String value = new String(chars).intern();
            int next = index + 1;
            decoded[index] = value;
            if (end >= 68) {
                strings = decoded;
                break;
            }
            partLength = ""
                    .charAt(end);
            index = next;
        }
    }

    public IntegerExpression(Collection<Expression2> operands) {
        this.operands = new ConcatExpression(operands);
    }

    @Override
    public Integer evaluate(Command2 command) throws ErrorWrapper {
        // This call sits outside the try block, so an ErrorWrapper from an operand propagates
        // unchanged instead of becoming the parse error.
        String text = operands.evaluate(command);
        try {
            // Only an optional sign and decimal digits parse. For example, "42" gives 42, while
            // "", " 42", "4.2" or a value beyond the int range throws.
            return new Integer(text);
        } catch (Exception error) {
            throw new ErrorWrapper(strings[1]);
        }
    }

    @Override
    public String toString() {
        return strings[0] + operands + "";
    }
}
