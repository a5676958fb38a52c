/*
 * Evaluates each operand against a command and appends the results in iteration order, giving one
 * string. BooleanExpression and IntegerExpression build on it, and TemplateParser.toConcatenation
 * wraps its token list with it.
 */
package com.elrorio.ftcl.arguments;

import com.elrorio.ftcl.parser.Command2;
import com.elrorio.util.Preconditions;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public class ConcatExpression extends Expression2 {
    private static final String prefix;
    private final Collection<Expression2> operands;

    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        for (int index = 0; length > index; index++) {
            char ch = chars[index];
            int slot = index % 7;
            chars[index] = (char) (ch ^ ((slot != 0
                    ? slot != 1 ? slot != 2 ? slot != 3 ? slot != 4 ? slot != 5 ? 28 : 69 : 71 : 80 : 27 : 94 : 49) ^ 0x7b));
        }
        prefix = new String(chars).intern();
    }

    public ConcatExpression(Collection<Expression2> operands) {
        // Rejects null and keeps the collection by reference, without copying it.
        Preconditions.checkNotNull(operands);
        this.operands = operands;
    }

    public ConcatExpression(Expression2... operands) {
        // Arrays.asList gives a fixed-size list backed by the argument array.
        this(Arrays.asList(operands));
    }

    @Override
    public String evaluate(Command2 command) throws ErrorWrapper {
        StringBuilder builder = new StringBuilder();
        // The registry is read once before the loop. If it is null, the loop stops after the first
        // operand.
        Preconditions[] registry = Expression2.getRegistry();
        Iterator<Expression2> iterator = operands.iterator();
        while (iterator.hasNext()) {
            Expression2 expression = iterator.next();
            // StringBuilder.append(Object) writes "null" for a null result. An ErrorWrapper from
            // any operand aborts the whole evaluation. An empty collection yields "".
            builder.append(expression.evaluate(command));
            if (registry == null)
                break;
        }
        return builder.toString();
    }

    @Override
    public String toString() {
        return prefix + operands + "";
    }
}
