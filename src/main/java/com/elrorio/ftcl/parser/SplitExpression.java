/*
 * Wraps a concatenation expression as a visitable node whose evaluated text is split into parts
 * using the separator constant. toString puts a fixed prefix, built once in the static
 * initializer, before the operand.
 */
package com.elrorio.ftcl.parser;

import com.elrorio.ftcl.arguments.ConcatExpression;
import com.elrorio.ftcl.arguments.ErrorWrapper;
import com.elrorio.util.Preconditions;

public class SplitExpression extends Visitable<SplitExpressionVisitor> {

    /**
     * Passed to String.split, so it is read as a regular expression rather than literal text.
     */
    private static final String separator = "";
    private static final String prefix;

    public final ConcatExpression operand;

    static {
        char[] chars = ""
                .toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int position = index % 7;
            int key = 42;
            if (position != 0) {
                if (position != 1) {
                    if (position != 2) {
                        // Positions 3 and 4 keep the key for position 0's default path; positions
                        // 5 and 6 come from this ternary, and the chosen key is then XOR-ed with a
                        // constant.
                        if (position != 3 && position != 4) {
                            key = position != 5 ? 28 : 35;
                        }
                    } else {
                        key = 72;
                    }
                } else {
                    key = 10;
                }
            } else {
                key = 61;
            }
            chars[index] = (char) (chars[index] ^ (0x3b ^ key));
        }
        prefix = new String(chars).intern();
    }

    public SplitExpression(ConcatExpression operand) {
        // A null operand is rejected here, so evaluateParts and toString never meet one.
        Preconditions.checkNotNull(operand);
        this.operand = operand;
    }

    @Override
    public void accept(SplitExpressionVisitor visitor) throws Exception {
        visitor.visit(this);
    }

    public String[] evaluateParts(Command2 command) throws ErrorWrapper {
        // String.split drops trailing empty strings, so text ending in two separators loses those
        // two empty trailing parts.
        return operand.evaluate(command).split(separator);
    }

    @Override
    public String toString() {
        return prefix + operand + "";
    }
}
