package com.elrorio.util.iter;

/**
 * Walks a sequence of int values.
 */
public interface IntCursor {
    boolean hasMore();

    int nextInt();

    void reset();
}
