/*
 * Wraps one ConcatExpression operand as a node that a TermVisitor can visit. evaluate returns the
 * operand's string for a Command2 exactly as produced, so the node adds no operation of its own.
 * toString prepends a static prefix that the static block builds once at class initialization.
 */
package com.elrorio.ftcl.parser;

import com.elrorio.ftcl.arguments.ConcatExpression;
import com.elrorio.ftcl.arguments.ErrorWrapper;
import com.elrorio.util.Preconditions;

public class UnaryExpression extends Visitable<TermVisitor> {

    /**
     * Public and final; visitors read it directly, and it can't be reassigned after construction.
     */
    public final ConcatExpression operand;

    public UnaryExpression(ConcatExpression operand) {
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
    public void accept(TermVisitor visitor) throws Exception {
        // Passes this node to the TermVisitor's visit; any exception it throws propagates
        // unchanged.
        visitor.visit(this);
    }

    @Override
    public String toString() {
        return prefix + operand + "";
    }

    /**
     * Final and set once by the static block, before any instance's toString can read it.
     */
    private static final String prefix;

    // Decodes the obfuscated string constant
    static {
        char[] ar = "".toCharArray();
        int n = ar.length;
        for (int z = 0; n > z; ++z) {
            char the = ar[z];
            // Keys cycle every 7 characters; this switch has no case 6, so positions 6, 13 and so
            // on use the default.
            int align = z % 7;
            int thereshould = 75;

            switch (align) {
                case 0:
                    thereshould = 38;
                    break;
                case 1:
                    thereshould = 101;
                    break;
                case 2:
                    thereshould = 96;
                    break;
                case 3:
                    thereshould = 44;
                    break;
                case 4:
                    thereshould = 25;
                    break;
                case 5:
                    thereshould = 3;
                    break;
            }
            // Each character is XORed in place with its position's key combined with a fixed
            // constant.
            int be = (char) (thereshould ^ 16);
            ar[z] = (char) (the ^ be);
        }
        prefix = new String(ar).intern();
    }
}
