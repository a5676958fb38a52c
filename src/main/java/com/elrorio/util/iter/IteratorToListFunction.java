/*
 * Wraps CollectionUtils.select as a Resolver that reads an iterator into a list of the elements
 * accepted by a fixed filter.
 */
package com.elrorio.util.iter;

import com.elrorio.util.function.AcceptAllFilter;
import com.elrorio.util.function.Filter;
import com.elrorio.util.function.Resolver;

import java.util.Iterator;
import java.util.List;

public class IteratorToListFunction<T> extends Resolver<Iterator<T>, List<T>> {

    private final Filter<? super T> predicate;

    public IteratorToListFunction() {
        // The no-argument form passes a raw AcceptAllFilter instance as the filter, so its element
        // type is unchecked.
        this(new AcceptAllFilter());
    }

    public IteratorToListFunction(Filter<? super T> predicate) {
        this.predicate = predicate;
    }

    @Override
    public List<T> resolve(Iterator<T> iterator) {
        return CollectionUtils.select(iterator, predicate);
    }
}
