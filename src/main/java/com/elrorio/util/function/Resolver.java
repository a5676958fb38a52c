package com.elrorio.util.function;

/**
 * Maps a value of type A to a value of type R.
 */
public abstract class Resolver<A, R> {
    public abstract R resolve(A value);
}
