package com.elrorio.ftcl.arguments;

import com.elrorio.util.fsm.StateMachineException;
import com.elrorio.util.fsm.TokenStream;

/**
 * A state taking the return to text after a variable.
 */
public interface TextVisitor {
    void visitSkip(SkipToken input, TokenStream output) throws StateMachineException;
}
