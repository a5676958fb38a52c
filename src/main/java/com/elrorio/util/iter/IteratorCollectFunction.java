/*
 * Wraps CollectionUtils.collect as a Resolver that drains an iterator into one supplied
 * accumulator, so it can serve wherever an iterator-to-value function is expected.
 */
package com.elrorio.util.iter;

import com.elrorio.util.function.Accumulator;
import com.elrorio.util.function.CollectStrategy;
import com.elrorio.util.function.Resolver;

import java.util.Iterator;

public class IteratorCollectFunction<T, U extends Accumulator<? super T>> extends Resolver<Iterator<T>, U> {

    /**
     * One accumulator instance is kept and handed to every resolve call; it is never replaced
     * between calls.
     */
    private final U collector;
    private final CollectStrategy strategy;

    public IteratorCollectFunction(U collector) {
        // Without an explicit strategy, CollectStrategy.DEFAULT is used.
        this(collector, CollectStrategy.DEFAULT);
    }

    public IteratorCollectFunction(U collector, CollectStrategy strategy) {
        this.collector = collector;
        this.strategy = strategy;
    }

    @Override
    public U resolve(Iterator<T> iterator) {
        return CollectionUtils.collect(iterator, collector, strategy);
    }
}
