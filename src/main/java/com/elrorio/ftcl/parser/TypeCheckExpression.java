/*
 * Wraps one BooleanExpression as a node that a TypeCheckExpressionVisitor can visit. evaluate
 * returns the wrapped expression's boolean for a Command2 unchanged and lets ErrorWrapper
 * propagate, so this class performs no check of its own. toString prepends a static prefix that
 * the static block builds once at class initialization.
 */
package com.elrorio.ftcl.parser;

import com.elrorio.ftcl.arguments.BooleanExpression;
import com.elrorio.ftcl.arguments.ErrorWrapper;
import com.elrorio.util.Preconditions;

public class TypeCheckExpression extends Visitable<TypeCheckExpressionVisitor> {

    /**
     * Public and final, so visitors read it directly and nothing can reassign it.
     */
    public final BooleanExpression operand;

    public TypeCheckExpression(BooleanExpression operand) {
        // The operand passes through Preconditions.checkNotNull before it is stored.
        Preconditions.checkNotNull(operand);
        this.operand = operand;
    }

    @Override
    public void accept(TypeCheckExpressionVisitor visitor) throws Exception {
        // Hands this node to the visitor's visit; exceptions from the visitor propagate as they
        // are.
        visitor.visit(this);
    }

    /**
     * Re-evaluates the wrapped expression on each call; there is no cached result.
     */
    public boolean evaluate(Command2 command) throws ErrorWrapper {
        return operand.evaluate(command);
    }

    @Override
    public String toString() {
        return prefix + operand + "";
    }

    /**
     * Final, and assigned exactly once in the static block before any toString call.
     */
    private static final String prefix;

    // Decodes the obfuscated string constant
    static {
        char[] ar = "".toCharArray();
        int n = ar.length;
        for (int z = 0; n > z; ++z) {
            char the = ar[z];
            // Keys repeat every 7 positions; case 5 sets nothing, so positions 5, 12 and so on
            // keep the default.
            int align = z % 7;
            int thereshould = 59;

            switch (align) {
                case 0:
                    thereshould = 43;
                    break;
                case 1:
                    thereshould = 39;
                    break;
                case 2:
                    thereshould = 118;
                    break;
                case 3:
                    thereshould = 68;
                    break;
                case 4:
                    thereshould = 77;
                    break;
                case 5:
                    break;
                case 6:
                    thereshould = 25;
                    break;
            }
            // Each character is XORed with a key derived from its position's value and a fixed
            // constant, then written back.
            int be = (char) (thereshould ^ 81);
            ar[z] = (char) (the ^ be);
        }
        prefix = new String(ar).intern();
    }
}
