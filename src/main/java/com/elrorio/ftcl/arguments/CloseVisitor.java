package com.elrorio.ftcl.arguments;

import com.elrorio.util.fsm.StateMachineException;
import com.elrorio.util.fsm.TokenStream;

/**
 * A state taking the start of a variable name.
 */
public interface CloseVisitor {
    void visitFinish(FinishToken input, TokenStream output) throws StateMachineException;
}
