package com.elrorio.ftcl.arguments;

import com.elrorio.util.fsm.StateMachineException;
import com.elrorio.util.fsm.TokenStream;

/**
 * A state taking a fully matched marker.
 */
public interface ClosingVisitor {
    void visitClose(CloseToken input, TokenStream output) throws StateMachineException;
}
