/*
 * Represents a node with two ConcatExpression operands that are evaluated separately against a
 * Command2; it dispatches itself to a UnaryVisitor. evaluateLeft and evaluateRight each return one
 * operand's string and never compare or join them, and ErrorWrapper from an operand propagates to
 * the caller. toString rebuilds a text form from both operands and two static tokens, which the
 * static block fills once at class initialization.
 */
package com.elrorio.ftcl.parser;

import com.elrorio.ftcl.arguments.ConcatExpression;
import com.elrorio.ftcl.arguments.ErrorWrapper;
import com.elrorio.util.Preconditions;

public class ComparisonExpression extends Visitable<UnaryVisitor> {

    /**
     * Public and final, so visitors read the operands directly and nothing can reassign them.
     */
    public final ConcatExpression left;
    public final ConcatExpression right;

    /**
     * Both operands pass through Preconditions.checkNotNull before they are stored, left before
     * right.
     */
    public ComparisonExpression(ConcatExpression left, ConcatExpression right) {
        Preconditions.checkNotNull(left);
        this.left = left;
        Preconditions.checkNotNull(right);
        this.right = right;
    }

    /**
     * Evaluates the left operand on every call, with no caching, so results follow the command
     * passed in.
     */
    public String evaluateLeft(Command2 command) throws ErrorWrapper {
        return left.evaluate(command);
    }

    @Override
    public void accept(UnaryVisitor visitor) throws Exception {
        // Hands this node to the UnaryVisitor's visit method; visitor exceptions propagate as they
        // are.
        visitor.visit(this);
    }

    public String evaluateRight(Command2 command) throws ErrorWrapper {
        return right.evaluate(command);
    }

    @Override
    public String toString() {
        // tokens[1] is printed first and tokens[0] sits between the operands, the reverse of array
        // order.
        return tokens[1] + left + tokens[0] + right + "";
    }

    /**
     * Final, so it is assigned exactly once, in the static block, before any toString call.
     */
    private static final String[] tokens;

    // Decodes the obfuscated string constants
    static {
        String[] strings = new String[2];
        // i is the first chunk's length; later lengths come from the source text at each chunk's
        // end index.
        int i = (char) 24;
        int j = -1;
        int k;
        int align;
        // Each pass reads indices m = j + 1 up to j = m + i. For example, the first pass covers 0
        // to 23, index 24 holds the next length, and the next chunk starts at 25.
        for (k = 0; ; ++k) {
            int m = j + 1;
            j = m + i;
            char[] ar = "".substring(m, j).toCharArray();
            int n = ar.length;
            for (int z = 0; n > z; ++z) {
                char the = ar[z];
                // Keys repeat every 7 positions; this switch has no case 6, so positions 6, 13 and
                // so on keep the default value.
                align = z % 7;
                int thereshould = 83;
                switch (align) {
                    case 0:
                        thereshould = 125;
                        break;
                    case 1:
                        thereshould = 74;
                        break;
                    case 2:
                        thereshould = 45;
                        break;
                    case 3:
                        thereshould = 108;
                        break;
                    case 4:
                        thereshould = 21;
                        break;
                    case 5:
                        thereshould = 123;
                        break;
                }
                // Each character is XORed with its position's key mixed with a fixed constant, and
                // the result is written back in place.
                int be = (char) (thereshould ^ 56);
                ar[z] = (char) (the ^ be);
            }
            String string = new String(ar).intern();
            strings[k] = string;
            // tokens is assigned only when the end index reaches the fixed total, which keeps the
            // final field single-assigned.
            if (j >= (char) 64) {
                tokens = strings;
                break;
            }
            i = "".charAt(j);
        }

    }
}
