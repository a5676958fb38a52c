/*
 * Marks the start of a variable name; accept hands this token and the output stream to the current
 * state's visitFinish, which picks the next step.
 */
package com.elrorio.ftcl.arguments;

import com.elrorio.util.fsm.StateMachineException;
import com.elrorio.util.fsm.Token;
import com.elrorio.util.fsm.TokenStream;

/**
 * A variable name starts.
 */
public class FinishToken extends Token<CloseVisitor> {
    @Override
    public void accept(CloseVisitor visitor, TokenStream output) throws StateMachineException {
        visitor.visitFinish(this, output);
    }
}
