package com.elrorio.ftcl.arguments;

import com.elrorio.util.fsm.State;
import com.elrorio.util.fsm.Token;
import com.elrorio.util.fsm.TokenStream;

/**
 * All tokens are emitted; it leads to the final state, which does nothing with it.
 */
public class EmitToken extends Token<State> {
    @Override
    public void accept(State visitor, TokenStream output) {
    }
}
