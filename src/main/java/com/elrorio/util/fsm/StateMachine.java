package com.elrorio.util.fsm;

/**
 * Reads tokens from a stream, moving from the start state until it reaches the end state;
 * each token is handed to the state it leads into.
 */
public class StateMachine {
    private final Transitions transitions;
    private final TokenStream source;
    private final State start;
    private final State end;

    protected StateMachine(Transitions transitions, TokenStream source, State start, State end) {
        this.transitions = transitions;
        this.source = source;
        this.start = start;
        this.end = end;
    }

    @SuppressWarnings("unchecked")
    public void run() throws StateMachineException {
        State state = start;
        while (state != end) {
            Token token = source.next();
            State next = transitions.next(state, token);
            token.accept(next, source);
            state = next;
        }
    }
}
