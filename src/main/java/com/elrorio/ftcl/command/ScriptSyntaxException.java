package com.elrorio.ftcl.command;

/**
 * Thrown when a script's text does not parse.
 */
public class ScriptSyntaxException extends ScriptException {
    public ScriptSyntaxException(String message) {
        super(message);
    }
}
