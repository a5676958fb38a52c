package com.elrorio.util.fsm;

/**
 * Where a state machine goes from a state on a token.
 */
public interface Transitions {
    State next(State from, Token token) throws StateMachineException;
}
