/*
 * Argument node made of a required left ConcatExpression and an optional right one. The
 * one-argument constructor leaves right null, and hasRight tells callers whether rightText
 * applies. leftText and rightText evaluate each side against a Command2 context, and accept hands
 * the node to an ArgumentVisitor.
 */
package com.elrorio.ftcl.parser;

import com.elrorio.ftcl.arguments.ConcatExpression;
import com.elrorio.ftcl.arguments.ErrorWrapper;
import com.elrorio.util.Preconditions;

public class PairNode extends Visitable<ArgumentVisitor> {

    public final ConcatExpression left;
    public final ConcatExpression right;


    public PairNode(ConcatExpression aLeft) {
        Preconditions.checkNotNull(aLeft);
        left = aLeft;
        right = null;
    }

    public PairNode(ConcatExpression aLeft, ConcatExpression aRight) {
        // Both sides are required in this form, so a null on either side is rejected.
        Preconditions.checkNotNull(aLeft);
        left = aLeft;

        Preconditions.checkNotNull(aRight);
        right = aRight;
    }

    public String leftText(Command2 aContext) throws ErrorWrapper {
        return left.evaluate(aContext);
    }

    @Override
    public void accept(ArgumentVisitor aVisitor) throws Exception {
        aVisitor.visit(this);
    }

    public boolean hasRight() {
        return null != right;
    }

    /**
     * Callers check hasRight first, because a node made with one argument has no right expression.
     */
    public String rightText(Command2 aContext) throws ErrorWrapper {
        return right.evaluate(aContext);
    }

    @Override
    public String toString() {
        return names[0] + left + names[1] + right + "";
    }

    /**
     * Two labels built at class load; toString places them before the left and the right text.
     */
    private static final String[] names;
    // decodes the obfuscated label texts
    static {
        String[] a = new String[2];
        // The literal is split into segments: the first length comes from the numeric value of the
        // char literal, and each later length from the char just after the previous segment.
        int length = '"';
        int end = -1;
        int index = 0;
        while (true) {
            int start = end + 1;
            end = length + start;
            char[] g = "".substring(start, end).toCharArray();
            for (int i = 0, l = g.length; l > i; i++) {
                int k;
                switch (i % 7) {
                    case 0:
                        k = 64;
                        break;
                    case 1:
                        k = 80;
                        break;
                    case 2:
                        k = 6;
                        break;
                    case 3:
                        k = 67;
                        break;
                    case 4:
                        k = 79;
                        break;
                    case 5:
                        k = 47;
                        break;
                    default:
                        k = 4;
                        break;
                }
                // Each character is XORed with 0x33 and a key chosen by its index mod 7.
                g[i] ^= 0x33 ^ k;
            }
            a[index++] = new String(g).intern();
            // The loop stops once a segment ends at or beyond 59, after filling both slots of a.
            if (end >= 59) {
                break;
            }
            length = "".charAt(end);
        }
        names = a;
    }

}
