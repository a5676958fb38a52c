/*
 * Accumulates plain template text and turns it into LiteralExpression entries. Characters go into
 * the buffer except the delimiter. When the registry is set, the delimiter causes a ResetToken and
 * the same character to be pushed back, so the opening-marker matcher can check for the full
 * marker. Text handed back by that matcher after a mismatch rejoins the buffer. When the marker
 * completes or input ends, the buffer is flushed, and then a FinishToken starts variable-name
 * collection or an EmitToken ends the machine.
 */
package com.elrorio.ftcl.arguments;

import com.elrorio.util.Preconditions;
import com.elrorio.util.fsm.State;
import com.elrorio.util.fsm.StateMachineException;
import com.elrorio.util.fsm.TokenStream;

import java.util.List;

public class TextState extends State implements TokenVisitor, TextVisitor, ClosingVisitor, EndVisitor, CharVisitor {

    private final char delimiter;
    private final List<Expression2> tokens;
    private final StringBuilder buffer;

    public TextState(char delimiter, List<Expression2> tokens) {
        this.delimiter = delimiter;
        Preconditions.checkNotNull(tokens);
        this.tokens = tokens;
        buffer = new StringBuilder();
    }

    /**
     * An empty buffer adds nothing, so a template that starts with a variable, or two adjacent
     * variables, produce no empty literals. The flush only happens when the registry is non-null.
     */
    private void flushText() {
        if (Expression2.getRegistry() != null) {
            String stringLiteral = buffer.toString();
            if (stringLiteral.length() > 0) {
                LiteralExpression literalExpr = new LiteralExpression(stringLiteral);
                tokens.add(literalExpr);
            }
            buffer.setLength(0);
        }
    }

    @Override
    public void visitChar(CharToken input, TokenStream output)
            throws StateMachineException {
        char ch = input.character;
        if (Expression2.getRegistry() != null && ch == delimiter) {
            output.push(new ResetToken());
            output.push(input);
        } else {
            buffer.append(ch);
        }
    }

    @Override
    public void visitEnd(EndToken input, TokenStream output)
            throws StateMachineException {
        // Flushing before the EmitToken keeps the trailing text after the last variable.
        flushText();
        output.push(new EmitToken());
    }

    @Override
    public void visitSkip(SkipToken input, TokenStream output) {
        // skip
    }

    @Override
    public void visitClose(CloseToken input, TokenStream output)
            throws StateMachineException {
        // Text before the marker is stored before the variable that follows it, which keeps the
        // shared list in template order.
        flushText();
        output.push(new FinishToken());
    }

    @Override
    public void visitText(ProtocolArgument input, TokenStream output) {
        buffer.append(input.argument);
    }
}
