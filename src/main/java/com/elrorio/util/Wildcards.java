package com.elrorio.util;

/**
 * Tells wildcard patterns from plain names.
 */
public final class Wildcards {

    private Wildcards() {
    }

    public static boolean containsWildcards(String text) {
        return text.indexOf('*') >= 0 || text.indexOf('?') >= 0;
    }
}
