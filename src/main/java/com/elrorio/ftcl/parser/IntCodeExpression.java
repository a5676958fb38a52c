/*
 * Wraps an integer expression as a visitable node whose evaluate turns the operand's integer into
 * a Policy through Policy.of, and whose toString puts a fixed prefix, built once by the static
 * initializer, before the operand.
 */
package com.elrorio.ftcl.parser;

import com.elrorio.ftcl.arguments.ErrorWrapper;
import com.elrorio.ftcl.arguments.IntegerExpression;
import com.elrorio.util.Preconditions;
import com.elrorio.util.Policy;

public class IntCodeExpression extends Visitable<IntCodeExpressionVisitor> {

    private static final String prefix;

    public final IntegerExpression operand;

    static {
        char[] chars = ""
                .toCharArray();
        // Builds the prefix by XOR-ing each character with a key picked by its position modulo 7.
        for (int index = 0; index < chars.length; index++) {
            int position = index % 7;
            chars[index] = (char) (chars[index] ^ ((position != 0
                    ? position != 1 ? position != 2 ? position != 3 ? position != 4 ? position != 5 ? 111 : 57 : 127 : 59 : 15 : 30 : 6) ^ 0xf));
        }
        prefix = new String(chars).intern();
    }

    public IntCodeExpression(IntegerExpression operand) {
        // A null operand is rejected here, so evaluate and toString never meet one.
        Preconditions.checkNotNull(operand);
        this.operand = operand;
    }

    public Policy evaluate(Command2 command) throws ErrorWrapper {
        // An ErrorWrapper from the operand propagates unchanged; which Policy a given integer maps
        // to is decided by Policy.of.
        return Policy.of(operand.evaluate(command));
    }

    @Override
    public void accept(IntCodeExpressionVisitor visitor) throws Exception {
        visitor.visit(this);
    }

    @Override
    public String toString() {
        return prefix + operand + "";
    }
}
