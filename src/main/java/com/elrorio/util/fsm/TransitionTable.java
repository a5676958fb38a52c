/*
 * Picks the next state from a fixed list of moves, scanning them in order.
 */
package com.elrorio.util.fsm;

/**
 * Transitions given as a list of moves.
 */
public class TransitionTable implements Transitions {
    private final Transition[] transitions;

    public TransitionTable(Transition... transitions) {
        this.transitions = transitions;
    }

    @Override
    public State next(State from, Token token) throws StateMachineException {
        for (Transition transition : transitions) {
            // States compare by identity, and the token's class must equal the move's class
            // exactly, so a subclass does not match; the first matching move wins.
            if (transition.from == from && transition.tokenClass == token.getClass()) {
                return transition.to;
            }
        }
        throw new StateMachineException("no transition from " + from + " on " + token);
    }
}
