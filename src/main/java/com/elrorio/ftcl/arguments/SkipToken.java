/*
 * Marks the return to text after a variable name; accept hands this token and the output stream to
 * the current state's visitSkip.
 */
package com.elrorio.ftcl.arguments;

import com.elrorio.util.fsm.StateMachineException;
import com.elrorio.util.fsm.Token;
import com.elrorio.util.fsm.TokenStream;

/**
 * Back to text after a variable name.
 */
public class SkipToken extends Token<TextVisitor> {
    @Override
    public void accept(TextVisitor visitor, TokenStream output) throws StateMachineException {
        visitor.visitSkip(this, output);
    }
}
