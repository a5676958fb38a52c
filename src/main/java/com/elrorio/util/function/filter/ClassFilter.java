package com.elrorio.util.function.filter;

import com.elrorio.util.function.Filter;

/**
 * Accepts values that are instances of a class.
 */
public class ClassFilter<T> extends Filter<T> {
    private final Class<?> type;

    public ClassFilter(Class<?> type) {
        this.type = type;
    }

    @Override
    public boolean accept(T value) {
        return type.isInstance(value);
    }
}
