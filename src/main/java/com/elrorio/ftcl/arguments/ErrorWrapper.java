package com.elrorio.ftcl.arguments;

/**
 * Thrown when an argument expression cannot be evaluated.
 */
public class ErrorWrapper extends Exception {
    public ErrorWrapper() {
    }

    public ErrorWrapper(String message) {
        super(message);
    }

    public ErrorWrapper(Throwable cause) {
        super(cause);
    }
}
