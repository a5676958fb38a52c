/*
 * Parse-tree node holding a required integer expression. toResult evaluates that expression
 * against a Command2 context and wraps the number with Policy.of, and accept hands the node to an
 * IntResultNodeVisitor.
 */
package com.elrorio.ftcl.parser;

import com.elrorio.ftcl.arguments.ErrorWrapper;
import com.elrorio.ftcl.arguments.IntegerExpression;
import com.elrorio.util.Preconditions;
import com.elrorio.util.Policy;

public class IntResultNode extends Visitable<IntResultNodeVisitor> {

    public final IntegerExpression value;

    public IntResultNode(IntegerExpression aValue) {
        // Rejecting null here lets toResult and toString use value without checks.
        Preconditions.checkNotNull(aValue);
        value = aValue;
    }

    /**
     * Evaluation errors propagate to the caller as ErrorWrapper.
     */
    public Policy toResult(Command2 aContext) throws ErrorWrapper {
        return Policy.of(value.evaluate(aContext));
    }

    @Override
    public void accept(IntResultNodeVisitor aVisitor) throws Exception {
        aVisitor.visit(this);
    }

    @Override
    public String toString() {
        return prefix + value + "";
    }

    /**
     * Built once at class load and interned; toString puts it before the expression's text.
     */
    private static final String prefix;
    // decodes the obfuscated prefix text
    static {
        char[] c = "".toCharArray();
        // Each character is XORed with 5 and a key chosen by its index mod 7; index 3 falls to the
        // default key of 4.
        for (int i = 0, l = c.length; l > i; i++) {
            int k;
            switch (i % 7) {
                case 0:
                    k = 76;
                    break;
                case 1:
                    k = 90;
                    break;
                case 2:
                    k = 44;
                    break;
                case 4:
                    k = 94;
                    break;
                case 5:
                    k = 11;
                    break;
                case 6:
                    k = 114;
                    break;
                default:
                    k = 4;
                    break;
            }
            c[i] ^= 5 ^ k;
        }
        prefix = new String(c).intern();
    }

}
