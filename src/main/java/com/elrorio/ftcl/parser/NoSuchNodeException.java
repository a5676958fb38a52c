package com.elrorio.ftcl.parser;

/**
 * Thrown by a lookahead scan once it has matched as far as it was asked to; the lookahead reads it as success.
 */
public class NoSuchNodeException extends Error {
    public NoSuchNodeException(String message) {
        super(message);
    }
}
