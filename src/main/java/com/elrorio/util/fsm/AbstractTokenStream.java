/*
 * Serves tokens pushed back by states before asking the subclass for a new one, and wraps the
 * subclass's failures in the state machine's exception.
 */
package com.elrorio.util.fsm;

import java.util.LinkedList;

/**
 * A token stream reading pushed tokens first, then those made by nextToken.
 */
public abstract class AbstractTokenStream implements TokenStream {
    private final LinkedList<Token> pushed = new LinkedList<Token>();

    protected abstract Token nextToken() throws Exception;

    @Override
    public Token next() throws StateMachineException {
        if (!pushed.isEmpty()) {
            return pushed.removeFirst();
        }
        try {
            return nextToken();
        } catch (Exception error) {
            throw new StateMachineException(error);
        }
    }

    @Override
    public void push(Token token) {
        // Added at the tail and taken from the head, so pushed tokens come back in the order
        // pushed.
        pushed.addLast(token);
    }
}
