package com.elrorio.util.function;

/**
 * Tells whether two values stand in a relation (for instance, are equivalent).
 */
public interface Relation<T, U> {
    boolean holds(T first, U second);
}
