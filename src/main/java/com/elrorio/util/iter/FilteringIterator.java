/*
 * Iterator that yields only those elements of an underlying iterator that a filter accepts, by
 * looking one element ahead. hasNext pulls source elements until one passes, caches it in
 * nextValue and sets hasNextValue; next hands out the cached value and clears the flag. The
 * removable flag lets remove reach the source only right after next and before any further
 * look-ahead, because a look-ahead moves the source past the returned element. The static filter
 * overloads adapt collections, enumerations and arrays to the iterator form.
 */
package com.elrorio.util.iter;

import com.elrorio.util.Preconditions;
import com.elrorio.util.function.Filter;

import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class FilteringIterator<T> implements Iterator<T> {

    private final Iterator<? extends T> iterator;
    private final Filter<? super T> predicate;

    /**
     * The element found by look-ahead; it is meaningful only while hasNextValue is true.
     */
    private T nextValue;
    private boolean hasNextValue;
    /**
     * Set by next and cleared by the following advance or remove.
     */
    private boolean removable;

    public FilteringIterator(Iterator<? extends T> iterator, Filter<? super T> predicate) {
        this.iterator = iterator;
        this.predicate = predicate;
    }

    /**
     * Clears the cached slot so this iterator keeps no reference to an element it has already
     * returned.
     */
    private T consumeNext() {
        T value = nextValue;
        nextValue = null;
        return value;
    }


    public static <T> Iterator<T> filter(Collection<? extends T> collection, Filter<? super T> predicate) {
        return FilteringIterator.filter(collection.iterator(), predicate);
    }

    public static <T> Iterator<T> filter(Enumeration<T> enumeration, Filter<? super T> predicate) {
        return FilteringIterator.filter(EnumerationIterator.of(enumeration), predicate);
    }

    public static <T> Iterator<T> filter(Iterator<? extends T> iterator, Filter<? super T> predicate) {
        return new FilteringIterator<T>(iterator, predicate);
    }

    public static <T> Iterator<T> filter(T[] array, Filter<? super T> predicate) {
        return FilteringIterator.filter(ArrayIterators.of(array), predicate);
    }


    /**
     * Loops until an accepted element is cached or the source runs out. For example, with source
     * 1,2,3 and an even-number filter, it reads 1 (rejected), then 2 (accepted), and stops with 3
     * still unread. It clears removable because the source may now be past the last returned
     * element.
     */
    private boolean advance() {
        while (iterator.hasNext() && !hasNextValue) {
            nextValue = iterator.next();
            hasNextValue = predicate.accept(nextValue);
        }
        removable = false;

        if (!hasNextValue) {
            nextValue = null;
        }
        return hasNextValue;
    }

    @Override
    public boolean hasNext() {
        // Advances only when nothing is cached, so repeated hasNext calls never skip elements.
        return hasNextValue || advance();
    }

    @Override
    public T next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // Clearing the flag before returning makes the next hasNext fetch a fresh element.
        hasNextValue = false;
        removable = true;
        return consumeNext();
    }

    @Override
    public void remove() {
        // The state check fails unless next was the most recent call, so calling hasNext after
        // next makes remove fail even when the underlying iterator supports removal.
        Preconditions.checkState(removable, removeMessage);
        iterator.remove();
        // Reset so that a second remove for the same element fails the check.
        removable = false;
    }

    private static final String removeMessage;

    // decodes the stored message text
    static {
        // Decoded once at class load: each character is XORed with 0x18 and with a key picked by
        // its position modulo 7, where positions 5 and 6 share the default key.
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 7) {
                case 0: key = 29; break;
                case 1: key = 27; break;
                case 2: key = 87; break;
                case 3: key = 102; break;
                case 4: key = 44; break;
                default: key = 92; break;
            }
            chars[i] = (char) (chars[i] ^ (0x18 ^ key));
        }
        removeMessage = new String(chars).intern();
    }
}
