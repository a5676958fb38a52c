/*
 * Wraps an integer expression as a node that is evaluated on demand against a Command2 and
 * dispatched to an IntNodeVisitor. toString prefixes the operand's text with a fixed label.
 */
package com.elrorio.ftcl.parser;

import com.elrorio.ftcl.arguments.ErrorWrapper;
import com.elrorio.ftcl.arguments.IntegerExpression;
import com.elrorio.util.Preconditions;

public class IntNode extends Visitable<IntNodeVisitor> {
    public final IntegerExpression operand;

    public IntNode(IntegerExpression operand) {
        Preconditions.checkNotNull(operand);
        this.operand = operand;
    }

    /**
     * Returns the operand's result as a primitive int and evaluates afresh on each call; an
     * ErrorWrapper propagates to the caller.
     */
    public int evaluate(Command2 command) throws ErrorWrapper {
        return operand.evaluate(command);
    }

    @Override
    public void accept(IntNodeVisitor visitor) throws Exception {
        visitor.visit(this);
    }

    @Override
    public String toString() {
        return (prefix + operand + "");
    }

    private static final String prefix;

    // Decodes the label used by toString.
    static {
        char[] chars;
        int length;
        int index;
        chars = "".toCharArray();
        length = chars.length;
        index = 0;
        for (; length > index; index++) {
            char c = chars[index];
            int i = index % 7;
            // Each character is XORed with one of seven index-dependent values and then with a
            // fixed constant.
            chars[index] = ((char) (c ^ (i == 0 ? 101 : i == 1 ? 99 : i == 2 ? 16 : i == 3 ? 7 : i == 4 ? 63 : i == 5 ? 123 : 66) ^ 0x58));
        }
        prefix = new String(chars).intern();
    }
}
