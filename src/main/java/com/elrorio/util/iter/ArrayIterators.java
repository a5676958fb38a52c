/*
 * Wraps the array in a fixed-size list view; the iterator's remove throws
 * UnsupportedOperationException.
 */
package com.elrorio.util.iter;

import java.util.Arrays;
import java.util.Iterator;

/**
 * Iterators over arrays.
 */
public class ArrayIterators {
    private ArrayIterators() {
    }

    public static <T> Iterator<T> of(T[] array) {
        return Arrays.asList(array).iterator();
    }
}
