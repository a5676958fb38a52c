/*
 * A Filter that accepts an item when some element of a held collection stands in the given
 * relation to it. Each accept call builds a RelationFilter for the item and asks
 * CollectionUtils.firstMatch for a matching element.
 */
package com.elrorio.util.iter;

import com.elrorio.util.function.Filter;
import com.elrorio.util.function.Relation;
import com.elrorio.util.function.filter.RelationFilter;

import java.util.Collection;

public class ContainsPredicate<T, U> extends Filter<T> {

    private final Collection<U> collection;
    private final Relation<? super T, ? super U> equivalence;

    private ContainsPredicate(Collection<U> collection, Relation<? super T, ? super U> equivalence) {
        this.collection = collection;
        this.equivalence = equivalence;
    }

    @Override
    public boolean accept(T item) {
        // Whether the item is contained rests only on firstMatch returning a non-null result.
        return CollectionUtils.firstMatch(collection, new RelationFilter(equivalence, item)) != null;
    }
}
