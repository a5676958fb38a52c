/*
 * Iterator that forwards hasNext and next to the enumeration held by an EnumerationIterable; it
 * keeps no position of its own and does not support removal.
 */
package com.elrorio.util;

import java.util.Iterator;

class EnumerationIterator
        implements Iterator {

    final EnumerationIterable iterable;

    EnumerationIterator(EnumerationIterable iterable) {
        this.iterable = iterable;
    }

    @Override
    public boolean hasNext() {
        return EnumerationIterable.getEnumeration(iterable).hasMoreElements();
    }

    @Override
    public Object next() {
        return EnumerationIterable.getEnumeration(iterable).nextElement();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }
}
