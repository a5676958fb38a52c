package com.elrorio.util.fsm;

/**
 * An input of a state machine; it is handed to the state the machine moves to, as a visitor of type V.
 */
public abstract class Token<V> {
    public abstract void accept(V visitor, TokenStream output) throws StateMachineException;
}
