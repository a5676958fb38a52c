/*
 * Wraps CollectionUtils.find as a Resolver that searches a collection for an element accepted by a
 * fixed filter, falling back to a fixed default value.
 */
package com.elrorio.util.iter;

import com.elrorio.util.function.Filter;
import com.elrorio.util.function.Resolver;

import java.util.Collection;

public class CollectionFindFunction<T> extends Resolver<Collection<T>, T> {

    private final Filter<? super T> predicate;
    private final T defaultValue;

    public CollectionFindFunction(Filter<? super T> predicate) {
        // In this form the fallback handed to find is null.
        this(predicate, null);
    }

    public CollectionFindFunction(Filter<? super T> predicate, T defaultValue) {
        this.predicate = predicate;
        this.defaultValue = defaultValue;
    }

    @Override
    public T resolve(Collection<T> iterator) {
        return CollectionUtils.find(iterator, predicate, defaultValue);
    }
}
