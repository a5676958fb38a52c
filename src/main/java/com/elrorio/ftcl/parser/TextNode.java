/*
 * Wraps a concatenation expression that produces text when evaluated against a Command2. accept
 * dispatches to a TextNodeVisitor, and toString prefixes a fixed label.
 */
package com.elrorio.ftcl.parser;

import com.elrorio.ftcl.arguments.ConcatExpression;
import com.elrorio.ftcl.arguments.ErrorWrapper;
import com.elrorio.util.Preconditions;

public class TextNode extends Visitable<TextNodeVisitor> {
    public final ConcatExpression text;

    public TextNode(ConcatExpression text) {
        Preconditions.checkNotNull(text);
        this.text = text;
    }

    /**
     * Evaluates afresh each call; evaluation failures surface as ErrorWrapper to the caller.
     */
    public String evaluate(Command2 command) throws ErrorWrapper {
        return text.evaluate(command);
    }

    @Override
    public void accept(TextNodeVisitor visitor) throws Exception {
        visitor.visit(this);
    }

    @Override
    public String toString() {
        return (prefix + text + "");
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
            // The key repeats every 7 characters by index and is XORed with a second fixed
            // constant.
            chars[index] = ((char) (c ^ (i == 0 ? 71 : i == 1 ? 94 : i == 2 ? 72 : i == 3 ? 86 : i == 4 ? 115 : i == 5 ? 53 : 100) ^ 0x18));
        }
        prefix = new String(chars).intern();
    }
}
