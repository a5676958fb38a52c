/*
 * Marks the start of a marker match; accept hands this token and the output stream to the current
 * state's visitReset, which picks the next step.
 */
package com.elrorio.ftcl.arguments;

import com.elrorio.util.fsm.StateMachineException;
import com.elrorio.util.fsm.Token;
import com.elrorio.util.fsm.TokenStream;

/**
 * A marker match starts.
 */
public class ResetToken extends Token<ResetVisitor> {
    @Override
    public void accept(ResetVisitor visitor, TokenStream output) throws StateMachineException {
        visitor.visitReset(this, output);
    }
}
