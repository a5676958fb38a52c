package com.elrorio.ftcl.parser;

/**
 * Thrown when script text does not parse: no statement form fits, or an argument names an undefined variable.
 */
public class SessionException extends Exception {
    public SessionException() {
    }

    public SessionException(String message) {
        super(message);
    }
}
