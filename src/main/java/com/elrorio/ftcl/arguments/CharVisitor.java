package com.elrorio.ftcl.arguments;

import com.elrorio.util.fsm.StateMachineException;
import com.elrorio.util.fsm.TokenStream;

/**
 * A state taking the end of the argument text.
 */
public interface CharVisitor {
    void visitEnd(EndToken input, TokenStream output) throws StateMachineException;
}
