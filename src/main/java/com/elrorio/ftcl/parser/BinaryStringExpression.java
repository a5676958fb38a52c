/*
 * Holds two concatenation expressions as a visitable node, evaluates either side on demand against
 * a Command2, and prints both sides joined by two fixed strings. The static initializer fills the
 * two-entry table those strings come from before any instance can be printed.
 */
package com.elrorio.ftcl.parser;

import com.elrorio.ftcl.arguments.ConcatExpression;
import com.elrorio.ftcl.arguments.ErrorWrapper;
import com.elrorio.util.Preconditions;

public class BinaryStringExpression extends Visitable<BinaryStringExpressionVisitor> {

    private static final String[] strings;

    public final ConcatExpression left;
    public final ConcatExpression right;

    static {
        // Cuts an encoded literal into consecutive segments: each segment's length is read from
        // the character just after the previous segment, and the first length comes from the
        // initial char value.
        String[] decoded = new String[2];
        char length = '"';
        int end = -1;
        int count = 0;
        while (true) {
            int start = end + 1;
            end = length + start;
            char[] chars = ""
                    .substring(start, end).toCharArray();
            for (int index = 0; index < chars.length; index++) {
                int position = index % 7;
                // Each character is XOR-ed with a key chosen by its position modulo 7, so the key
                // cycle repeats every seven characters.
                chars[index] = (char) (chars[index] ^ ((position != 0
                        ? position != 1 ? position != 2 ? position != 3 ? position != 4 ? position != 5 ? 15 : 102 : 49 : 24 : 112 : 2 : 89) ^ 0x50));
            }
            decoded[count++] = new String(chars).intern();
            if (end >= 59) {
                break;
            }
            length = ""
                    .charAt(end);
        }
        strings = decoded;
    }

    public BinaryStringExpression(ConcatExpression left, ConcatExpression right) {

        // Null operands are rejected at construction, so the evaluate methods and toString can use
        // both fields without checks.
        Preconditions.checkNotNull(left);
        this.left = left;
        Preconditions.checkNotNull(right);
        this.right = right;
    }

    /**
     * Evaluates only the left side; the right side is evaluated separately through evaluateRight,
     * so callers control order and whether both run.
     */
    public String evaluateLeft(Command2 command) throws ErrorWrapper {
        return left.evaluate(command);
    }

    @Override
    public void accept(BinaryStringExpressionVisitor visitor) throws Exception {
        visitor.visit(this);
    }

    public String evaluateRight(Command2 command) throws ErrorWrapper {
        return right.evaluate(command);
    }

    @Override
    public String toString() {
        return strings[0] + left + strings[1] + right + "";
    }
}
