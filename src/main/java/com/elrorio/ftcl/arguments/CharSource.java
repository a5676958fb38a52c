/*
 * Feeds a string to the state machine one character at a time. Each nextToken call returns a
 * CharToken for the character at the current position and moves past it. Once the string is used
 * up, every later call returns a new EndToken. toString shows the source text and the current
 * position between two labels decoded at class load.
 */
package com.elrorio.ftcl.arguments;

import com.elrorio.util.Preconditions;
import com.elrorio.util.fsm.AbstractTokenStream;
import com.elrorio.util.fsm.Token;

public class CharSource extends AbstractTokenStream {

    private static final String[] strings;
    private int position;
    private final String source;

    static {
        // Splits one packed string into two labels. The first segment length comes from the
        // initial char constant, and each later length is the char that follows the previous
        // segment. The loop stops once a segment ends at index 41 or beyond. Each segment is
        // XOR-decoded with a seven-slot key.
        String[] decoded = new String[2];
        char partLength = '\f';
        int end = -1;
        int index = 0;
        while (true) {
            int start = end + 1;
            end = partLength + start;
            char[] chars = ""
                    .substring(start, end).toCharArray();
            int length = chars.length;
            for (int position = 0; length > position; position++) {
                char ch = chars[position];
                int slot = position % 7;
                chars[position] = (char) (ch ^ ((slot != 0
                        ? slot != 1 ? slot != 2 ? slot != 3 ? slot != 4 ? slot != 5 ? 105 : 69 : 86 : 26 : 100 : 34 : 48) ^ 0x17));
            }
            String value = new String(chars).intern();
            int next = index + 1;
            decoded[index] = value;
            if (end >= 41) {
                strings = decoded;
                break;
            }
            partLength = "".charAt(end);
            index = next;
        }
    }

    public CharSource(String source) {
        // The source must be non-null because nextToken reads its length and characters.
        Preconditions.checkNotNull((Object) source);
        this.source = source;
    }

    @Override

    protected Token nextToken() throws Exception {
        // position never moves past the length, so the end state repeats. For an empty source, the
        // first call already returns an EndToken.
        return position >= source.length() ?
                new EndToken() : new CharToken(source.charAt(position++));
    }

    @Override
    public String toString() {
        return strings[1] + source + "" + strings[0] + position + "";
    }
}
