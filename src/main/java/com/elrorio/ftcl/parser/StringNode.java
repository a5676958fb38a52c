/*
 * Wraps a concatenation expression that yields a string when evaluated against a Command2. accept
 * passes it to a StringNodeVisitor, and toString adds a fixed label before the expression's text.
 */
package com.elrorio.ftcl.parser;

import com.elrorio.ftcl.arguments.ConcatExpression;
import com.elrorio.ftcl.arguments.ErrorWrapper;
import com.elrorio.util.Preconditions;

public class StringNode extends Visitable<StringNodeVisitor> {
    public final ConcatExpression source;

    public StringNode(ConcatExpression source) {
        Preconditions.checkNotNull(source);
        this.source = source;
    }

    /**
     * Evaluates again on every call with no caching; an ErrorWrapper from the expression reaches
     * the caller unchanged.
     */
    public String evaluate(Command2 command) throws ErrorWrapper {
        return source.evaluate(command);
    }

    @Override
    public void accept(StringNodeVisitor visitor) throws Exception {
        visitor.visit(this);
    }

    @Override
    public String toString() {
        return (prefix + source + "");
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
            // Each character is XORed with one of seven values chosen by index modulo 7, then with
            // a fixed constant.
            chars[index] = ((char) (c ^ (i == 0 ? 84 : i == 1 ? 48 : i == 2 ? 31 : i == 3 ? 79 : i == 4 ? 34 : i == 5 ? 2 : 27) ^ 0x44));
        }
        prefix = new String(chars).intern();
    }
}
