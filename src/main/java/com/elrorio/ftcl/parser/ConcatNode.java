/*
 * Holds a left and a right concatenation expression, each evaluated on its own against a Command2,
 * and hands itself to a ConcatNodeVisitor in accept. The one-argument constructor fills the right
 * side with an expression built from an empty literal, so both sides are always non-null and
 * evaluateRight can be called without a null check. toString places the left and right texts after
 * the first and second decoded labels.
 */
package com.elrorio.ftcl.parser;

import com.elrorio.ftcl.arguments.ConcatExpression;
import com.elrorio.ftcl.arguments.ErrorWrapper;
import com.elrorio.ftcl.arguments.LiteralExpression;
import com.elrorio.util.Preconditions;

public class ConcatNode extends Visitable<ConcatNodeVisitor> {
    public final ConcatExpression left;
    public final ConcatExpression right;

    public ConcatNode(ConcatExpression left) {
        // Supplies a right side built from an empty LiteralExpression, so right is never null.
        this(left, new ConcatExpression(new LiteralExpression("")));
    }

    public ConcatNode(ConcatExpression left, ConcatExpression right) {
        Preconditions.checkNotNull(left);
        this.left = left;
        Preconditions.checkNotNull(right);
        this.right = right;
    }

    /**
     * Evaluates only the left expression; this class never joins the two results itself.
     */
    public String evaluateLeft(Command2 command) throws ErrorWrapper {
        return left.evaluate(command);
    }

    @Override
    public void accept(ConcatNodeVisitor visitor) throws Exception {
        visitor.visit(this);
    }

    public String evaluateRight(Command2 command) throws ErrorWrapper {
        return right.evaluate(command);
    }

    @Override
    public String toString() {
        // Needs both entries of strings, which the static initializer fills before any instance
        // can exist.
        return (strings[0] + left + strings[1] + right + "");
    }

    private static final String[] strings;

    // Decodes the labels used by toString; each chunk is prefixed by its length.
    static {
        String[] values = new String[2];
        char size;
        size = 49;
        int end = -1;
        int count = 0;

        for (;;) {
            int start = end + 1;
            end = size + start;
            char[] chars = "".substring(start, end).toCharArray();
            final int n = chars.length;
            for (int j = 0; n > j; j++) {
                char ch = chars[j];
                int position = j % 7;
                // Picks the key for position j modulo 7; the next line XORs it together with a
                // second fixed constant.
                final char x = (char) (position != 0 ? (position != 1 ? (position != 2 ? (position != 3 ? (position != 4 ? (position != 5 ? 62 : 6) : 93) : 51) : 86) : 29) : 117);
                final int decoded = ch ^ x ^ '?';
                chars[j] = (char) (decoded);
            }
            final String ss = new String(chars).intern();
            values[count++] = ss;
            if (end >= 85) {
                break;
            }
            // The length of the next chunk is read from the character just past the current one.
            size = "".charAt(end);
        }

        strings = values;
    }
}
