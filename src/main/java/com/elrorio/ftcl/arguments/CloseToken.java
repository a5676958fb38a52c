/*
 * Marks a fully matched marker; accept hands this token and the output stream to the current
 * state's visitClose, which picks the next step.
 */
package com.elrorio.ftcl.arguments;

import com.elrorio.util.fsm.StateMachineException;
import com.elrorio.util.fsm.Token;
import com.elrorio.util.fsm.TokenStream;

/**
 * A marker fully matched.
 */
public class CloseToken extends Token<ClosingVisitor> {
    @Override
    public void accept(ClosingVisitor visitor, TokenStream output) throws StateMachineException {
        visitor.visitClose(this, output);
    }
}
