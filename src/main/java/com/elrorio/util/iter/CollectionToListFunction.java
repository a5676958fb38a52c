/*
 * Wraps CollectionUtils.select as a Resolver that turns a collection into a list of the elements
 * accepted by a fixed filter.
 */
package com.elrorio.util.iter;

import com.elrorio.util.function.AcceptAllFilter;
import com.elrorio.util.function.Filter;
import com.elrorio.util.function.Resolver;

import java.util.Collection;
import java.util.List;

public class CollectionToListFunction<T> extends Resolver<Collection<T>, List<T>> {

    private final Filter<? super T> predicate;

    public CollectionToListFunction() {
        // The no-argument form passes a raw AcceptAllFilter instance as the filter, so its element
        // type is not checked at compile time.
        this(new AcceptAllFilter());
    }

    public CollectionToListFunction(Filter<? super T> predicate) {
        this.predicate = predicate;
    }

    @Override
    public List<T> resolve(Collection<T> collection) {
        return CollectionUtils.select(collection, predicate);
    }
}
