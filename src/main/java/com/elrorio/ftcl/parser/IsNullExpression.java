/*
 * Wraps one ConcatExpression operand as a node that an IsNullExpressionVisitor can visit. evaluate
 * only returns the operand's string for a Command2, so any test on that value happens outside this
 * class. toString prepends a static prefix that the static block builds once when the class is
 * initialized.
 */
package com.elrorio.ftcl.parser;

import com.elrorio.ftcl.arguments.ConcatExpression;
import com.elrorio.ftcl.arguments.ErrorWrapper;
import com.elrorio.util.Preconditions;

public class IsNullExpression extends Visitable<IsNullExpressionVisitor> {

    /**
     * Public and final; visitors read it directly, and it can't be reassigned.
     */
    public final ConcatExpression operand;

    public IsNullExpression(ConcatExpression operand) {
        // The operand passes through Preconditions.checkNotNull before it is stored.
        Preconditions.checkNotNull(operand);
        this.operand = operand;
    }

    /**
     * Delegates to the operand on every call; an ErrorWrapper from the operand reaches the caller
     * untouched.
     */
    public String evaluate(Command2 command) throws ErrorWrapper {
        return operand.evaluate(command);
    }

    @Override
    public void accept(IsNullExpressionVisitor visitor) throws Exception {
        // Hands this node to the visitor's visit; visitor exceptions propagate unchanged.
        visitor.visit(this);
    }

    @Override
    public String toString() {
        return prefix + operand + "";
    }

    /**
     * Final, and assigned once in the static block before any toString call.
     */
    private static final String prefix;

    // Decodes the obfuscated string constant
    static {
        char[] ar = "".toCharArray();
        int n = ar.length;
        for (int z = 0; n > z; ++z) {
            char the = ar[z];
            // Keys repeat every 7 positions; cases 4 and 5 share one empty branch, so both keep
            // the default.
            int align = z % 7;
            int thereshould = 93;

            switch (align) {
                case 0:
                    thereshould = 69;
                    break;
                case 1:
                    thereshould = 2;
                    break;
                case 2:
                    thereshould = 90;
                    break;
                case 3:
                    thereshould = 10;
                    break;
                case 4:
                case 5:
                    break;
                case 6:
                    thereshould = 25;
                    break;
            }
            // Each character is XORed in place with a key derived from its position's value and a
            // fixed constant.
            int be = (char) (thereshould ^ 3);
            ar[z] = (char) (the ^ be);
        }
        prefix = new String(ar).intern();
    }
}
