/*
 * Wraps an integer expression as a visitable node: evaluate returns the operand's integer for a
 * given Command2, and toString puts a fixed prefix, built once in the static initializer, before
 * the operand.
 */
package com.elrorio.ftcl.parser;

import com.elrorio.ftcl.arguments.ErrorWrapper;
import com.elrorio.ftcl.arguments.IntegerExpression;
import com.elrorio.util.Preconditions;

public class IntExpression extends Visitable<IntExpressionVisitor> {

    private static final String prefix;

    public final IntegerExpression operand;

    static {
        char[] chars = ""
                .toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int position = index % 7;
            // The nested ifs choose the key by position modulo 7: positions 0 and 1 get their own
            // branches, position 2 keeps this initial value, and 3 to 6 come from the ternary
            // chain; the chosen key is then XOR-ed with a constant.
            int key = 5;
            if (position != 0) {
                if (position != 1) {
                    if (position != 2) {
                        key = position != 3 ? position != 4 ? position != 5 ? 34 : 124 : 72 : 23;
                    }
                } else {
                    key = 104;
                }
            } else {
                key = 59;
            }
            chars[index] = (char) (chars[index] ^ (0x23 ^ key));
        }
        prefix = new String(chars).intern();
    }

    public IntExpression(IntegerExpression operand) {
        // A null operand is rejected here, so evaluate and toString never meet one.
        Preconditions.checkNotNull(operand);
        this.operand = operand;
    }

    /**
     * Returns the operand's integer unchanged; any ErrorWrapper propagates to the caller.
     */
    public int evaluate(Command2 command) throws ErrorWrapper {
        return operand.evaluate(command);
    }

    @Override
    public void accept(IntExpressionVisitor visitor) throws Exception {
        visitor.visit(this);
    }

    @Override
    public String toString() {
        return prefix + operand + "";
    }
}
