/*
 * Wraps one ConcatExpression operand as a node that a LengthExpressionVisitor can visit. evaluate
 * returns the operand's string itself, not a length, so any measuring happens outside this class.
 * toString prepends a static prefix that the static block builds once at class initialization.
 */
package com.elrorio.ftcl.parser;

import com.elrorio.ftcl.arguments.ConcatExpression;
import com.elrorio.ftcl.arguments.ErrorWrapper;
import com.elrorio.util.Preconditions;

public class LengthExpression extends Visitable<LengthExpressionVisitor> {

    /**
     * Public and final, so visitors read it directly and it can't be reassigned.
     */
    public final ConcatExpression operand;

    public LengthExpression(ConcatExpression operand) {
        // The operand passes through Preconditions.checkNotNull before it is stored.
        Preconditions.checkNotNull(operand);
        this.operand = operand;
    }

    /**
     * Delegates on every call without caching; an ErrorWrapper from the operand reaches the
     * caller.
     */
    public String evaluate(Command2 command) throws ErrorWrapper {
        return operand.evaluate(command);
    }

    @Override
    public void accept(LengthExpressionVisitor visitor) throws Exception {
        // Hands this node to the visitor's visit; any exception it throws propagates unchanged.
        visitor.visit(this);
    }

    @Override
    public String toString() {
        return prefix + operand + "";
    }

    /**
     * Final and set once in the static block, before any instance's toString can use it.
     */
    private static final String prefix;

    // Decodes the obfuscated string constant
    static {
        char[] ar = "".toCharArray();
        int n = ar.length;
        for (int z = 0; n > z; ++z) {
            char the = ar[z];
            // Keys repeat every 7 characters; this switch has no case 6, so positions 6, 13 and so
            // on keep the default.
            int align = z % 7;
            int thereshould = 117;

            switch (align) {
                case 0:
                    thereshould = 71;
                    break;
                case 1:
                    thereshould = 95;
                    break;
                case 2:
                    thereshould = 104;
                    break;
                case 3:
                    thereshould = 66;
                    break;
                case 4:
                    thereshould = 20;
                    break;
                case 5:
                    thereshould = 49;
                    break;
            }
            // Each character is XORed in place with a key built from its position's value and a
            // fixed constant.
            int be = (char) (thereshould ^ 26);
            ar[z] = (char) (the ^ be);
        }
        prefix = new String(ar).intern();
    }
}
