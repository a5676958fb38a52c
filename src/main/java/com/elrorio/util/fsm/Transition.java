package com.elrorio.util.fsm;

/**
 * A move from one state to another on a token of one class.
 */
public class Transition {
    public final State from;
    public final Class<? extends Token> tokenClass;
    public final State to;

    public Transition(State from, Class<? extends Token> tokenClass, State to) {
        this.from = from;
        this.tokenClass = tokenClass;
        this.to = to;
    }
}
