package com.elrorio.util;

/**
 * The state set for the running library, if any.
 */
public final class RuntimeState {
    private static RuntimeState current;

    private RuntimeState() {
    }

    public static RuntimeState current() {
        return current;
    }
}
