/*
 * Keeps added items in a growing list; duplicates and nulls are kept.
 */
package com.elrorio.util.function;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects values in the order they are added.
 */
public class Accumulator<T> {
    private final List<T> items = new ArrayList<T>();

    public static <T> Accumulator<T> create() {
        return new Accumulator<T>();
    }

    public void add(T item) {
        items.add(item);
    }

    public List<T> toList() {
        // Returns a copy, so later adds don't show in a list already handed out.
        return new ArrayList<T>(items);
    }
}
