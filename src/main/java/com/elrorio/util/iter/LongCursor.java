package com.elrorio.util.iter;

/**
 * Walks a sequence of long values.
 */
public interface LongCursor {
    boolean hasMore();

    long nextLong();

    void reset();
}
