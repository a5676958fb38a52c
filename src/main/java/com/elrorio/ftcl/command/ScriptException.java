package com.elrorio.ftcl.command;

/**
 * Thrown when a script fails while it runs.
 */
public class ScriptException extends Exception {
    public ScriptException(String message) {
        super(message);
    }

    public ScriptException(Throwable cause) {
        super(cause);
    }
}
