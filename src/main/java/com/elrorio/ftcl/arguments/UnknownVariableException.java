package com.elrorio.ftcl.arguments;

/**
 * Thrown when an argument names a variable the script has not defined.
 */
public class UnknownVariableException extends ErrorWrapper {
    public UnknownVariableException(String name) {
        super(name);
    }
}
