package com.elrorio.util.fsm;

/**
 * The tokens a state machine reads. Tokens pushed by a state are read, in the order pushed, before the next new one.
 */
public interface TokenStream {
    Token next() throws StateMachineException;

    void push(Token token);
}
