/*
 * Wraps a boolean expression as a parse-tree node that a BoolNodeVisitor can dispatch on, and
 * evaluates it against a Command2 only when test is called; toString puts a fixed label before the
 * expression's own text.
 */
package com.elrorio.ftcl.parser;

import com.elrorio.ftcl.arguments.BooleanExpression;
import com.elrorio.ftcl.arguments.ErrorWrapper;
import com.elrorio.util.Preconditions;

public class BoolNode extends Visitable<BoolNodeVisitor> {
    /**
     * Never null, because the constructor rejects null before assigning it.
     */
    public final BooleanExpression flag;

    public BoolNode(BooleanExpression flag) {
        Preconditions.checkNotNull(flag);
        this.flag = flag;
    }

    @Override
    public void accept(BoolNodeVisitor visitor) throws Exception {
        visitor.visit(this);
    }

    /**
     * Evaluates again on each call with no caching; an ErrorWrapper from the expression is passed
     * on unchanged.
     */
    public boolean test(Command2 command) throws ErrorWrapper {
        return flag.evaluate(command);
    }

    @Override
    public String toString() {
        return (prefix + flag + "");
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
            // The key repeats every 7 characters by index and is XORed together with a second
            // fixed constant.
            chars[index] = ((char) (c ^ (i == 0 ? 121 : i == 1 ? 66 : i == 2 ? 52 : i == 3 ? 126 : i == 4 ? 107 : i == 5 ? 44 : 100) ^ 0x26));
        }
        prefix = new String(chars).intern();
    }
}
