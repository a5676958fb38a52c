/*
 * Marks the end of the argument text; accept hands this token and the output stream to the current
 * state's visitEnd, which picks the next step.
 */
package com.elrorio.ftcl.arguments;

import com.elrorio.util.fsm.StateMachineException;
import com.elrorio.util.fsm.Token;
import com.elrorio.util.fsm.TokenStream;

/**
 * The end of the argument text.
 */
public class EndToken extends Token<CharVisitor> {
    @Override
    public void accept(CharVisitor visitor, TokenStream output) throws StateMachineException {
        visitor.visitEnd(this, output);
    }
}
