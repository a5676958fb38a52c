/*
 * Wraps one BooleanExpression as a node that a FlagExpressionVisitor can visit. evaluate returns
 * the wrapped expression's boolean for a Command2 without changing it, and lets ErrorWrapper
 * propagate. toString prepends a static prefix that the static block builds once at class
 * initialization.
 */
package com.elrorio.ftcl.parser;

import com.elrorio.ftcl.arguments.BooleanExpression;
import com.elrorio.ftcl.arguments.ErrorWrapper;
import com.elrorio.util.Preconditions;

public class FlagExpression extends Visitable<FlagExpressionVisitor> {

    /**
     * Public and final, so visitors can read the wrapped expression but nothing can replace it.
     */
    public final BooleanExpression flag;

    public FlagExpression(BooleanExpression flag) {
        // The flag goes through Preconditions.checkNotNull before it is stored.
        Preconditions.checkNotNull(flag);
        this.flag = flag;
    }

    @Override
    public void accept(FlagExpressionVisitor visitor) throws Exception {
        visitor.visit(this);
    }

    /**
     * Returns the wrapped result as is; this node adds no negation or default of its own.
     */
    public boolean evaluate(Command2 command) throws ErrorWrapper {
        return flag.evaluate(command);
    }

    @Override
    public String toString() {
        return prefix + flag + "";
    }

    /**
     * Final and set once in the static block, before any instance's toString can read it.
     */
    private static final String prefix;

    // Decodes the obfuscated string constant
    static {
        char[] ar = "".toCharArray();
        int n = ar.length;
        for (int z = 0; n > z; ++z) {
            char the = ar[z];
            // Keys cycle every 7 characters, and with no case 6 the positions 6, 13 and so on keep
            // the default.
            int align = z % 7;
            int thereshould = 87;

            switch (align) {
                case 0:
                    thereshould = 12;
                    break;
                case 1:
                    thereshould = 77;
                    break;
                case 2:
                    thereshould = 35;
                    break;
                case 3:
                    thereshould = 58;
                    break;
                case 4:
                    thereshould = 13;
                    break;
                case 5:
                    thereshould = 119;
                    break;
            }
            // Each character is XORed in place with its position's key combined with a fixed
            // constant.
            int be = (char) (thereshould ^ 100);
            ar[z] = (char) (the ^ be);
        }
        prefix = new String(ar).intern();
    }
}
