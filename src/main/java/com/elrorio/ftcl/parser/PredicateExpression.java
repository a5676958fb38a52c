/*
 * Wraps a boolean expression as a visitable node: evaluate returns the operand's truth value for a
 * given Command2, and toString puts a fixed prefix, built once in the static initializer, before
 * the operand.
 */
package com.elrorio.ftcl.parser;

import com.elrorio.ftcl.arguments.BooleanExpression;
import com.elrorio.ftcl.arguments.ErrorWrapper;
import com.elrorio.util.Preconditions;

public class PredicateExpression extends Visitable<PredicateExpressionVisitor> {

    private static final String prefix;

    public final BooleanExpression operand;

    static {
        char[] chars = ""
                .toCharArray();
        // Builds the prefix by XOR-ing each character with a key picked by its position modulo 7.
        for (int index = 0; index < chars.length; index++) {
            int position = index % 7;
            chars[index] = (char) (chars[index] ^ ((position != 0
                    ? position != 1 ? position != 2 ? position != 3 ? position != 4 ? position != 5 ? 28 : 44 : 24 : 84 : 11 : 58 : 72) ^ 0x74));
        }
        prefix = new String(chars).intern();
    }

    public PredicateExpression(BooleanExpression operand) {
        // A null operand is rejected here, so evaluate and toString never meet one.
        Preconditions.checkNotNull(operand);
        this.operand = operand;
    }

    @Override
    public void accept(PredicateExpressionVisitor visitor) throws Exception {
        visitor.visit(this);
    }

    public boolean evaluate(Command2 command) throws ErrorWrapper {
        return operand.evaluate(command);
    }

    @Override
    public String toString() {
        return prefix + operand + "";
    }
}
