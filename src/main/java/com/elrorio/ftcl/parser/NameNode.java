/*
 * Wraps a concatenation expression that yields a name when evaluated against a Command2. Unlike
 * the sibling nodes, it is visited through the general Visitor type, and toString labels the
 * expression text.
 */
package com.elrorio.ftcl.parser;

import com.elrorio.ftcl.arguments.ConcatExpression;
import com.elrorio.ftcl.arguments.ErrorWrapper;
import com.elrorio.util.Preconditions;

public class NameNode extends Visitable<Visitor> {
    public final ConcatExpression name;

    public NameNode(ConcatExpression name) {
        Preconditions.checkNotNull(name);
        this.name = name;
    }

    public String evaluate(Command2 command) throws ErrorWrapper {
        return name.evaluate(command);
    }

    /**
     * Compiles only because Visitor declares a visit overload that accepts a NameNode; changing
     * that signature breaks this dispatch.
     */
    @Override
    public void accept(Visitor visitor) throws Exception {
        visitor.visit(this);
    }

    @Override
    public String toString() {
        return (prefix + name + "");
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
            // The key repeats with period 7 over the index and is XORed with a second constant.
            chars[index] = ((char) (c ^ (i == 0 ? 94 : i == 1 ? 9 : i == 2 ? 114 : i == 3 ? 19 : i == 4 ? 107 : i == 5 ? 110 : 114) ^ 0x0e));
        }
        prefix = new String(chars).intern();
    }
}
