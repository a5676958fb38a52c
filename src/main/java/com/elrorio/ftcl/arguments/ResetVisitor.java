package com.elrorio.ftcl.arguments;

import com.elrorio.util.fsm.StateMachineException;
import com.elrorio.util.fsm.TokenStream;

/**
 * A state taking the start of a marker match.
 */
public interface ResetVisitor {
    void visitReset(ResetToken input, TokenStream output) throws StateMachineException;
}
