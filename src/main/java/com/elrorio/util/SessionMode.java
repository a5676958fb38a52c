/*
 * An immutable value for a session mode code; two instances are equal when their codes match, and
 * hashCode follows the code.
 */
package com.elrorio.util;

/**
 * The mode a session header announces, by its code.
 */
public final class SessionMode {
    private final long code;

    private SessionMode(long code) {
        this.code = code;
    }

    /**
     * Each call makes a new instance, so modes are compared with equals, not ==.
     */
    public static SessionMode of(long code) {
        return new SessionMode(code);
    }

    public long code() {
        return code;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SessionMode && ((SessionMode) other).code == code;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(code);
    }

    @Override
    public String toString() {
        return String.valueOf(code);
    }
}
