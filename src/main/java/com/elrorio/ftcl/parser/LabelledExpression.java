/*
 * Pairs a String label with a ConcatExpression operand as a node that a LabelledExpressionVisitor
 * can visit. evaluate uses only the operand and ignores the label, so visitors read label directly
 * from the field. toString places the label and operand among two static tokens, which the static
 * block splits out of one source text once at class initialization. Each chunk's length after the
 * first is read from the character that ends the chunk before it.
 */
package com.elrorio.ftcl.parser;

import com.elrorio.ftcl.arguments.ConcatExpression;
import com.elrorio.ftcl.arguments.ErrorWrapper;
import com.elrorio.util.Preconditions;

public class LabelledExpression extends Visitable<LabelledExpressionVisitor> {

    /**
     * Public and final, like operand; neither can be reassigned after construction.
     */
    public final String label;
    public final ConcatExpression operand;

    /**
     * The label is checked before the operand, each through Preconditions.checkNotNull, and stored
     * in that order.
     */
    public LabelledExpression(String label, ConcatExpression operand) {
        Preconditions.checkNotNull((Object) label);
        this.label = label;
        Preconditions.checkNotNull(operand);
        this.operand = operand;
    }

    /**
     * Returns the operand's string only; the label plays no part in evaluation.
     */
    public String evaluate(Command2 command) throws ErrorWrapper {
        return operand.evaluate(command);
    }

    @Override
    public void accept(LabelledExpressionVisitor visitor) throws Exception {
        // Passes this node to the visitor's visit; any visitor exception propagates.
        visitor.visit(this);
    }

    @Override
    public String toString() {
        // Print order is tokens[1], label, tokens[0], operand, the reverse of the array order.
        return tokens[1] + label + "" + tokens[0] + operand + "";
    }

    /**
     * Final, so the static block must assign it exactly once before any toString call.
     */
    private static final String[] tokens;

    // Decodes the obfuscated string constants
    static {
        String[] strings = new String[2];
        // i is the first chunk's length; later lengths come from the source text.
        int i = (char) 19;
        int j = -1;
        int k;
        int align;
        // Each pass reads from m = j + 1 up to j = m + i. For example, the first pass covers
        // indices 0 to 18, index 19 holds the next length, and the next chunk starts at 20.
        for (k = 0; ; ++k) {
            int m = j + 1;
            j = m + i;
            char[] ar = "".substring(m, j).toCharArray();
            int n = ar.length;
            for (int z = 0; n > z; ++z) {
                char the = ar[z];
                // Keys cycle with position modulo 7; case 0 sets nothing, so positions 0, 7 and 14
                // keep the default.
                align = z % 7;
                int thereshould = 127;
                switch (align) {
                    case 0:
                        break;
                    case 1:
                        thereshould = 105;
                        break;
                    case 2:
                        thereshould = 111;
                        break;
                    case 3:
                        thereshould = 90;
                        break;
                    case 4:
                        thereshould = 73;
                        break;
                    case 5:
                        thereshould = 29;
                        break;
                    case 6:
                        thereshould = 22;
                        break;
                }
                // Each character is XORed with its position's key combined with a fixed constant
                // and written back in place.
                int be = (char) (thereshould ^ 13);
                ar[z] = (char) (the ^ be);
            }
            String string = new String(ar).intern();
            strings[k] = string;
            // tokens is assigned only once the end index reaches the fixed total, which keeps the
            // final field single-assigned.
            if (j >= (char) 53) {
                tokens = strings;
                break;
            }
            i = "".charAt(j);
        }

    }
}
