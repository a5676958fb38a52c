/*
 * Matches a fixed literal one character at a time. position counts the characters matched since
 * the last reset, and visitReset sets it back to 0. With the registry set, a matching character
 * advances position, and completing the literal pushes a CloseToken. If input ends mid-match, the
 * matched prefix is handed back as text so no characters are lost.
 */
package com.elrorio.ftcl.arguments;

import com.elrorio.util.Preconditions;
import com.elrorio.util.fsm.State;
import com.elrorio.util.fsm.StateMachineException;
import com.elrorio.util.fsm.TokenStream;

public class LiteralMatcher
        extends State implements ResetVisitor, TokenVisitor, CharVisitor {
    private int position;
    private final String text;

    public LiteralMatcher(String text) {
        Preconditions.checkNotNull((Object) text);
        this.text = text;
    }

    @Override

    public void visitReset(ResetToken input, TokenStream output) {
        position = 0;
    }

    @Override

    public void visitChar(CharToken input, TokenStream output) throws StateMachineException {
        Preconditions[] registry = Expression2.getRegistry();
        int ch = input.character;
        // The expected character is the one at the current match position.
        int expected = text.charAt(position);

        if (registry != null) {
            if (ch == expected) {
                // For example, with the literal "}", a '}' raises position to 1, which equals the
                // length, so a CloseToken follows.
                position++;
                // the whole literal has been matched
                if (position == text.length()) {
                    output.push(new CloseToken());
                }
            } else {
                // mismatch: hand back the matched prefix and replay the character
                output.push(new ProtocolArgument(text.substring(0, position)));
                output.push(input);
            }
        } else if (ch == expected) {
            output.push(new CloseToken());
            output.push(new ProtocolArgument(text.substring(0, position)));
            output.push(input);
        }
        if (Preconditions.getFlags() == null) {
            Expression2.setRegistry(new Preconditions[5]);
        }
    }

    @Override

    public void visitEnd(EndToken input, TokenStream output) throws StateMachineException {
        // With nothing matched, the handed-back text is an empty string.
        output.push(new ProtocolArgument(text.substring(0, position)));
    }
}
