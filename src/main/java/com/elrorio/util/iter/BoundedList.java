package com.elrorio.util.iter;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A list that holds at most the number of items it was made for.
 */
public class BoundedList<T> extends ArrayList<T> {
    private final int bound;

    public BoundedList(int bound) {
        super(bound);
        this.bound = bound;
    }

    @Override
    public boolean add(T item) {
        if (size() >= bound) {
            throw new IllegalStateException(String.valueOf(bound));
        }
        return super.add(item);
    }

    @Override
    public boolean addAll(Collection<? extends T> items) {
        if (size() + items.size() > bound) {
            throw new IllegalStateException(String.valueOf(bound));
        }
        return super.addAll(items);
    }
}
