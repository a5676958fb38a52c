/*
 * A filter whose accept returns true for any value, null included.
 */
package com.elrorio.util.function;

public class AcceptAllFilter<T> extends Filter<T> {
    @Override
    public boolean accept(T value) {
        return true;
    }
}
