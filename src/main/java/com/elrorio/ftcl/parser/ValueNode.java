/*
 * Wraps a concatenation expression evaluated against a Command2 to a string. accept hands the node
 * to a ValueNodeVisitor, and toString adds a fixed label before the expression text.
 */
package com.elrorio.ftcl.parser;

import com.elrorio.ftcl.arguments.ConcatExpression;
import com.elrorio.ftcl.arguments.ErrorWrapper;
import com.elrorio.util.Preconditions;

public class ValueNode extends Visitable<ValueNodeVisitor> {
    public final ConcatExpression value;

    public ValueNode(ConcatExpression value) {
        Preconditions.checkNotNull(value);
        this.value = value;
    }

    /**
     * Evaluates the wrapped expression anew each call; an ErrorWrapper propagates unchanged.
     */
    public String evaluate(Command2 command) throws ErrorWrapper {
        return value.evaluate(command);
    }

    @Override
    public void accept(ValueNodeVisitor nVisitorVisitor) throws Exception {
        nVisitorVisitor.visit(this);
    }

    @Override
    public String toString() {
        return (prefix + value + "");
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
            // The key cycles with period 7 over the index and is combined with a second fixed
            // constant.
            chars[index] = ((char) (c ^ (i == 0 ? 22 : i == 1 ? 75 : i == 2 ? 110 : i == 3 ? 48 : i == 4 ? 67 : i == 5 ? 72 : 81) ^ 0x4e));
        }
        prefix = new String(chars).intern();
    }
}
