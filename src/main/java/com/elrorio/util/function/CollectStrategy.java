package com.elrorio.util.function;

/**
 * Which items a collect pass hands to the accumulator.
 */
public enum CollectStrategy {
    DEFAULT,
    SKIP_NULLS;

    public boolean takes(Object item) {
        return this != SKIP_NULLS || item != null;
    }
}
