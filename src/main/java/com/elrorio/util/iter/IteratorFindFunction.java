/*
 * Wraps CollectionUtils.find as a Resolver that searches an iterator for an element accepted by a
 * fixed filter, falling back to a fixed default value.
 */
package com.elrorio.util.iter;

import com.elrorio.util.function.Filter;
import com.elrorio.util.function.Resolver;

import java.util.Iterator;

public class IteratorFindFunction<T> extends Resolver<Iterator<T>, T> {

    private final Filter<? super T> predicate;
    private final T defaultValue;

    public IteratorFindFunction(Filter<? super T> predicate) {
        // In this form the fallback handed to find is null.
        this(predicate, null);
    }

    public IteratorFindFunction(Filter<? super T> predicate, T defaultValue) {
        this.predicate = predicate;
        this.defaultValue = defaultValue;
    }

    @Override
    public T resolve(Iterator<T> iterator) {
        // The iterator is advanced by the search, so it cannot be reused to search again from its
        // start.
        return CollectionUtils.find(iterator, predicate, defaultValue);
    }
}
