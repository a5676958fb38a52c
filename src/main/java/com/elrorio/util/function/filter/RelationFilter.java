package com.elrorio.util.function.filter;

import com.elrorio.util.function.Filter;
import com.elrorio.util.function.Relation;

/**
 * Accepts values that stand in a relation to a fixed item.
 */
public class RelationFilter<T, U> extends Filter<U> {
    private final Relation<? super T, ? super U> relation;
    private final T item;

    public RelationFilter(Relation<? super T, ? super U> relation, T item) {
        this.relation = relation;
        this.item = item;
    }

    @Override
    public boolean accept(U value) {
        return relation.holds(item, value);
    }
}
