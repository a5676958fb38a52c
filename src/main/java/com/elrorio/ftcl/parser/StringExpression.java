/*
 * Binds a name to a concatenation expression as a visitable node. evaluate returns the
 * expression's text for a Command2, ignoring the name, while toString shows both, using two fixed
 * strings from the static initializer: the second entry goes before the name and the first between
 * name and expression.
 */
package com.elrorio.ftcl.parser;

import com.elrorio.ftcl.arguments.ConcatExpression;
import com.elrorio.ftcl.arguments.ErrorWrapper;
import com.elrorio.util.Preconditions;

public class StringExpression extends Visitable<StringExpressionVisitor> {

    private static final String[] strings;

    public final String name;
    public final ConcatExpression expression;

    static {
        String[] decoded = new String[2];
        // Segments are cut consecutively; the first segment length is this initial char value, and
        // each later length is read from the character right after the previous segment.
        char length = '\u0013';
        int end = -1;
        int count = 0;
        while (true) {
            int start = end + 1;
            end = length + start;
            char[] chars = ""
                    .substring(start, end).toCharArray();
            for (int index = 0; index < chars.length; index++) {
                int position = index % 7;
                int key = 94;
                if (position != 0) {
                    if (position != 1) {
                        if (position != 2) {
                            // Positions 3 and 4 keep the default key; positions 5 and 6 come from
                            // this ternary, and the chosen key is then XOR-ed with a constant.
                            if (position != 3 && position != 4) {
                                key = position != 5 ? 113 : 31;
                            }
                        } else {
                            key = 121;
                        }
                    } else {
                        key = 93;
                    }
                } else {
                    key = 106;
                }
                chars[index] = (char) (chars[index] ^ (3 ^ key));
            }
            decoded[count++] = new String(chars).intern();
            if (end >= 47) {
                break;
            }
            length = ""
                    .charAt(end);
        }
        strings = decoded;
    }

    public StringExpression(String name, ConcatExpression expression) {
        // The Object cast fixes which checkNotNull overload is called for the String argument.
        Preconditions.checkNotNull((Object) name);
        this.name = name;

        // Both fields are checked before the object is usable, so toString and evaluate need no
        // null checks.
        Preconditions.checkNotNull(expression);
        this.expression = expression;
    }

    /**
     * Only the expression is evaluated; the name plays no part in the result.
     */
    public String evaluate(Command2 command) throws ErrorWrapper {
        return expression.evaluate(command);
    }

    @Override
    public void accept(StringExpressionVisitor visitor) throws Exception {
        visitor.visit(this);
    }

    @Override
    public String toString() {
        // Prints the second table entry, the name, then the first entry and the expression, in
        // that order.
        return strings[1] + name + "" + strings[0] + expression + "";
    }
}
