/*
 * Collects a variable name between the opening marker and the closing character. Ordinary
 * characters, and any text handed back by the close matcher, go into the buffer. When the closing
 * character arrives and the registry is set, a ResetToken and the same character are pushed back
 * onto the output. In TemplateParser's table, the ResetToken moves the machine into the close
 * matcher. When that matcher reports a CloseToken, the buffered name becomes a VariableExpression
 * in the shared list. A SkipToken then returns the machine to text collection.
 */
package com.elrorio.ftcl.arguments;

import com.elrorio.util.Preconditions;
import com.elrorio.util.fsm.State;
import com.elrorio.util.fsm.StateMachineException;
import com.elrorio.util.fsm.TokenStream;

import java.util.List;

public class ClosingBraceState extends State implements TokenVisitor, CloseVisitor, ClosingVisitor, EndVisitor, CharVisitor {

    private static final String[] strings;
    /**
     * The closing character; TemplateParser passes '}'.
     */
    private final char closer;
    /**
     * The list shared with TextState and the parser, so literals and variables stay in template
     * order.
     */
    private final List<Expression2> tokens;
    private final StringBuilder buffer;

    static {
        String[] decoded = new String[2];
        char partLength = '-';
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
                        ? slot != 1 ? slot != 2 ? slot != 3 ? slot != 4 ? slot != 5 ? 81 : 37 : 41 : 92 : 70 : 47 : 11) ^ 0x5a));
            }
            String value = new String(chars).intern();
            int next = index + 1;
            decoded[index] = value;
            if (end >= 96) {
                strings = decoded;
                break;
            }
            partLength = ""
                    .charAt(end);
            index = next;
        }
    }

    public ClosingBraceState(char closer, List<Expression2> tokens) {
        this.closer = closer;
        Preconditions.checkNotNull(tokens);
        this.tokens = tokens;
        buffer = new StringBuilder();
    }

    /**
     * An empty buffer throws, so a closing character right after the opening marker is an error.
     * The buffer is cleared after the name is added, so the next variable starts empty.
     */
    private void flushText() throws StateMachineException {
        String name = buffer.toString();
        if (name.length() == 0)
            throw new StateMachineException(strings[0]);
        VariableExpression variableExpr = new VariableExpression(name);
        tokens.add(variableExpr);
        buffer.setLength(0);
    }

    @Override
    public void visitChar(CharToken input, TokenStream output)
            throws StateMachineException {
        char ch = input.character;
        if (Expression2.getRegistry() != null && ch == closer) {
            output.push(new ResetToken());
            output.push(input);
        } else {
            buffer.append(ch);
        }
    }

    @Override
    public void visitEnd(EndToken input, TokenStream output)
            throws StateMachineException {
        // Input ended before the closing character was matched, so the name is unterminated.
        throw new StateMachineException(strings[1]);
    }

    @Override
    public void visitClose(CloseToken input, TokenStream output)
            throws StateMachineException {
        // The name is stored before the SkipToken takes the machine back to text collection.
        flushText();
        output.push(new SkipToken());
    }

    @Override
    public void visitText(ProtocolArgument input, TokenStream output) {
        // Text the close matcher hands back after a mismatch is kept as part of the name.
        buffer.append(input.argument);
    }

    @Override
    public void visitFinish(FinishToken input, TokenStream output) {
        // NOP
    }
}
