/*
 * Wraps one ConcatExpression operand as a node that a VariableVisitor can visit. evaluate returns
 * the operand's string for a Command2 exactly as produced, so this node applies no transformation
 * of its own. toString prepends a static prefix that the static block builds once at class
 * initialization.
 */
package com.elrorio.ftcl.parser;

import com.elrorio.ftcl.arguments.ConcatExpression;
import com.elrorio.ftcl.arguments.ErrorWrapper;
import com.elrorio.util.Preconditions;

public class NotExpression extends Visitable<VariableVisitor> {

    /**
     * Public and final; visitors read it directly, and it can't be replaced after construction.
     */
    public final ConcatExpression operand;

    public NotExpression(ConcatExpression operand) {
        // The operand passes through Preconditions.checkNotNull before it is stored.
        Preconditions.checkNotNull(operand);
        this.operand = operand;
    }

    /**
     * Delegates to the operand on every call; ErrorWrapper from the operand is not caught here.
     */
    public String evaluate(Command2 command) throws ErrorWrapper {
        return operand.evaluate(command);
    }

    @Override
    public void accept(VariableVisitor visitor) throws Exception {
        // Passes this node to the VariableVisitor's visit; visitor exceptions reach the caller as
        // they are.
        visitor.visit(this);
    }

    @Override
    public String toString() {
        return prefix + operand + "";
    }

    /**
     * Final and assigned exactly once in the static block, before any toString call.
     */
    private static final String prefix;

    // Decodes the obfuscated string constant
    static {
        char[] ar = "".toCharArray();
        int n = ar.length;
        for (int z = 0; n > z; ++z) {
            char the = ar[z];
            // Keys cycle every 7 positions; case 4 sets nothing, so positions 4, 11 and so on keep
            // the default.
            int align = z % 7;
            int thereshould = 4;

            switch (align) {
                case 0:
                    thereshould = 36;
                    break;
                case 1:
                    thereshould = 32;
                    break;
                case 2:
                    thereshould = 42;
                    break;
                case 3:
                    thereshould = 79;
                    break;
                case 4:
                    break;
                case 5:
                    thereshould = 2;
                    break;
                case 6:
                    thereshould = 93;
                    break;
            }
            // Each character is XORed with its position's key combined with a fixed constant and
            // stored back in the array.
            int be = (char) (thereshould ^ 45);
            ar[z] = (char) (the ^ be);
        }
        prefix = new String(ar).intern();
    }
}
