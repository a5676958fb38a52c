/*
 * Lazy iterator that applies a Resolver to each element of a source iterator as next is called.
 * hasNext and remove pass straight through to the source, so a remove drops the source element
 * behind the last mapped value. The static map overloads adapt collections, enumerations and
 * arrays to the iterator form.
 */
package com.elrorio.util.iter;

import com.elrorio.util.function.Resolver;

import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;

public class MappingIterator<A, R> implements Iterator<R> {

    private final Iterator<? extends A> source;
    private final Resolver<? super A, ? extends R> mapper;

    public MappingIterator(Iterator<? extends A> source, Resolver<? super A, ? extends R> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    public static <A, R> Iterator<R> map(Collection<? extends A> collection, Resolver<? super A, ? extends R> mapper) {
        return MappingIterator.map(collection.iterator(), mapper);
    }

    public static <A, R> Iterator<R> map(Enumeration<A> enumeration, Resolver<? super A, ? extends R> mapper) {
        return MappingIterator.map(EnumerationIterator.of(enumeration), mapper);
    }

    public static <A, R> Iterator<R> map(Iterator<? extends A> iterator, Resolver<? super A, ? extends R> mapper) {
        return new MappingIterator<A, R>(iterator, mapper);
    }

    public static <A, R> Iterator<R> map(A[] array, Resolver<? super A, ? extends R> mapper) {
        return MappingIterator.map(ArrayIterators.of(array), mapper);
    }


    @Override
    public boolean hasNext() {
        return source.hasNext();
    }

    @Override
    public R next() {
        // The mapper runs once on every next call and no result is cached; a resolver exception
        // therefore surfaces from next after the source has already advanced.
        return mapper.resolve(source.next());
    }

    @Override
    public void remove() {
        // Whether removal works depends on the source; the enumeration-based map form always
        // throws here, because EnumerationIterator.remove throws.
        source.remove();
    }
}
