package com.elrorio.ftcl.parser;

import com.elrorio.ftcl.arguments.ConcatExpression;
import com.elrorio.ftcl.arguments.ErrorWrapper;
import com.elrorio.util.Preconditions;

public class OptionalNode extends Visitable<OptionalNodeVisitor> {
    public final ConcatExpression primary;
    public final ConcatExpression fallback;

    public OptionalNode(ConcatExpression primary) {
        Preconditions.checkNotNull(primary);
        this.primary = primary;
        this.fallback = null;
    }

    public OptionalNode(ConcatExpression primary, ConcatExpression fallback) {
        Preconditions.checkNotNull(primary);
        this.primary = primary;
        Preconditions.checkNotNull(fallback);
        this.fallback = fallback;
    }

    public String evaluate(Command2 command) throws ErrorWrapper {
        return primary.evaluate(command);
    }

    @Override
    public void accept(OptionalNodeVisitor visitor) throws Exception {
        visitor.visit(this);
    }

    public boolean hasFallback() {
        return fallback != null;
    }

    public String evaluateFallback(Command2 command) throws ErrorWrapper {
        return fallback.evaluate(command);
    }

    @Override
    public String toString() {
        return (strings[0]
                + primary
                + strings[1]
                + fallback + "");
    }

    private static final String[] strings;

    // Decodes the labels used by toString; each chunk is prefixed by its length.
    static {
        String[] values = new String[2];
        int count = 0;
        char size;
        size = 34;
        int end = -1;

        for (;;) {
            int start = end + 1;
            end = size + start;
            char[] chars = "".substring(start, end).toCharArray();
            final int length = chars.length;
            for (int k = 0; length > k; k++) {
                char ch = chars[k];
                int i = k % 7;
                char r1 = (char) (i != 0 ? (i != 1 ? (i != 2 ? (i != 3 ? (i != 4 ? (i != 5 ? 'Q' : 'F') : '\"') : '\u0007') : 'l') : 21) : 6);
                char r2 = (char) (ch ^ r1);
                char r = (char) (r2 ^ '(');
                chars[k] = (char) (r);
            }
            String decoded = new String(chars).intern();
            values[count++] = decoded;

            if (end >= 59) {
                break;
            }
            size = "".charAt(end);
        }
        strings = values;
    }
}
