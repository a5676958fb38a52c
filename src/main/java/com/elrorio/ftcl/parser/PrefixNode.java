/*
 * Pairs a fixed prefix string with a concatenation expression. Only the expression is evaluated
 * against a Command2, while the prefix is kept as given. The constructor requires both to be
 * non-null. accept hands the node to a PrefixNodeVisitor, and toString interleaves two decoded
 * labels with the prefix and value texts.
 */
package com.elrorio.ftcl.parser;

import com.elrorio.ftcl.arguments.ConcatExpression;
import com.elrorio.ftcl.arguments.ErrorWrapper;
import com.elrorio.util.Preconditions;

public class PrefixNode extends Visitable<PrefixNodeVisitor> {
    /**
     * Kept verbatim and never part of evaluate's result, so any joining with the value happens
     * outside this class.
     */
    public final String prefix;
    public final ConcatExpression value;

    public PrefixNode(String prefix, ConcatExpression value) {
        Preconditions.checkNotNull((Object) prefix);
        this.prefix = prefix;
        Preconditions.checkNotNull(value);
        this.value = value;
    }

    /**
     * Returns only the value expression's text, evaluated afresh per call.
     */
    public String evaluate(Command2 command) throws ErrorWrapper {
        return value.evaluate(command);
    }

    @Override
    public void accept(PrefixNodeVisitor visitor) throws Exception {
        visitor.visit(this);
    }

    @Override
    public String toString() {
        // Depends on strings holding two entries; the prefix goes between them and the value
        // follows the second.
        return (strings[0] + prefix + "" + strings[1] + value + "");
    }

    private static final String[] strings;

    // Decodes the labels used by toString; each chunk is prefixed by its length.
    static {
        String[] values = new String[2];
        char size;
        size = 32;
        int end = -1;
        int count = 0;

        for (;;) {
            int start = end + 1;
            end = size + start;
            char[] chars = "".substring(start, end).toCharArray();
            final int n = chars.length;
            for (int j = 0; n > j; j++) {
                char ch = chars[j];
                int position = j % 7;
                // Chooses the key by position modulo 7; the following line XORs it together with a
                // second fixed constant.
                final char x = (char) (position != 0 ? (position != 1 ? (position != 2 ? (position != 3 ? (position != 4 ? (position != 5 ? 107 : 82) : 7) : 22) : 40) : 74) : 22);
                final int decoded = ch ^ x ^ '%';
                chars[j] = (char) (decoded);
            }
            final String ss = new String(chars).intern();
            values[count++] = ss;
            // The loop ends once a chunk's end index reaches the fixed total, after filling both
            // slots of values.
            if (end >= 51) {
                break;
            }
            // Reads the next chunk's length from the character right after the current chunk.
            size = "".charAt(end);
        }

        strings = values;
    }
}
