/*
 * Linear helpers that walk an iterator once: find stops at the first item a filter accepts, select
 * gathers every accepted item into a new list, and collect feeds the items a strategy takes into
 * an accumulator. Most collection and array overloads just obtain an iterator and delegate, so
 * each helper consumes the iterator it is given.
 */
package com.elrorio.util.iter;

import com.elrorio.util.function.Accumulator;
import com.elrorio.util.function.CollectStrategy;
import com.elrorio.util.function.Filter;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Search, selection and conversion helpers over collections, arrays and iterators.
 */
public class CollectionUtils {
    private CollectionUtils() {
    }

    public static <T> T find(Iterator<? extends T> iterator, Filter<? super T> predicate, T defaultValue) {
        while (iterator.hasNext()) {
            T item = iterator.next();
            if (predicate.accept(item)) {
                return item;
            }
        }
        // Returned for an empty iterator or no match; with a null default, an accepted null item
        // looks the same as a miss.
        return defaultValue;
    }

    public static <T> T find(Collection<? extends T> collection, Filter<? super T> predicate, T defaultValue) {
        return find(collection.iterator(), predicate, defaultValue);
    }

    public static <T> T firstMatch(Collection<? extends T> collection, Filter<? super T> predicate) {
        return find(collection.iterator(), predicate, null);
    }

    public static <T> T firstMatch(T[] array, Filter<? super T> predicate) {
        return find(Arrays.asList(array).iterator(), predicate, null);
    }

    public static <T> List<T> select(Iterator<? extends T> iterator, Filter<? super T> predicate) {
        List<T> selected = new ArrayList<T>();
        while (iterator.hasNext()) {
            T item = iterator.next();
            if (predicate.accept(item)) {
                selected.add(item);
            }
        }
        return selected;
    }

    public static <T> List<T> select(Collection<? extends T> collection, Filter<? super T> predicate) {
        return select(collection.iterator(), predicate);
    }

    public static <T> Collection<T> filter(Collection<? extends T> collection, Filter<? super T> predicate) {
        // Returns the new ArrayList built by select, typed as a Collection.
        return select(collection.iterator(), predicate);
    }

    public static <T, U extends Accumulator<? super T>> U collect(Iterator<? extends T> iterator, U accumulator, CollectStrategy strategy) {
        while (iterator.hasNext()) {
            T item = iterator.next();
            // With SKIP_NULLS null items are dropped; DEFAULT passes every item, null included.
            if (strategy.takes(item)) {
                accumulator.add(item);
            }
        }
        // Returns the same accumulator passed in, typed as U, so the caller keeps its concrete
        // type.
        return accumulator;
    }

    public static <T, U extends Accumulator<? super T>> U collect(Collection<? extends T> collection, U accumulator, CollectStrategy strategy) {
        return collect(collection.iterator(), accumulator, strategy);
    }

    public static <T> void addAll(Iterator<? extends T> iterator, Accumulator<? super T> accumulator) {
        collect(iterator, accumulator, CollectStrategy.DEFAULT);
    }

    public static <T> List<T> toList(Iterator<? extends T> iterator) {
        List<T> list = new ArrayList<T>();
        while (iterator.hasNext()) {
            list.add(iterator.next());
        }
        return list;
    }

    @SuppressWarnings("unchecked")
    public static <T> T[] toArray(Collection<? extends T> collection, Class<T> type) {
        // The array is sized to the collection, so toArray fills it in place; an empty collection
        // gives an empty array of the given type.
        return collection.toArray((T[]) Array.newInstance(type, collection.size()));
    }

    public static <T> T[] toArray(Iterator<? extends T> iterator, Class<T> type) {
        // Goes through an intermediate list because the size is unknown until the iterator ends.
        return toArray(toList(iterator), type);
    }
}
