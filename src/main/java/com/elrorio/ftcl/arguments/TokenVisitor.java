package com.elrorio.ftcl.arguments;

import com.elrorio.util.fsm.StateMachineException;
import com.elrorio.util.fsm.TokenStream;

/**
 * A state taking a character of the argument text.
 */
public interface TokenVisitor {
    void visitChar(CharToken input, TokenStream output) throws StateMachineException;
}
