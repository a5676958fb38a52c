package com.elrorio.util.fsm;

/**
 * A state of a state machine; it visits the tokens that lead into it.
 */
public abstract class State {
    public static final State FINAL = new State() {
    };
}
