package com.elrorio.util.fsm;

/**
 * Thrown when a state machine meets input it cannot take.
 */
public class StateMachineException extends Exception {
    public StateMachineException(String message) {
        super(message);
    }

    public StateMachineException(Throwable cause) {
        super(cause);
    }
}
