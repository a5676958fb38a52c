/*
 * Wraps CollectionUtils.collect as a Resolver, so that collecting a collection into one supplied
 * accumulator can be passed wherever a collection-to-value function is expected.
 */
package com.elrorio.util.iter;

import com.elrorio.util.function.Accumulator;
import com.elrorio.util.function.CollectStrategy;
import com.elrorio.util.function.Resolver;

import java.util.Collection;

public class CollectionCollectFunction<T, U extends Accumulator<? super T>> extends Resolver<Collection<T>, U> {

    /**
     * One accumulator instance is kept for the life of this object and handed to every resolve
     * call; it is never replaced between calls.
     */
    private final U collector;
    private final CollectStrategy strategy;

    public CollectionCollectFunction(U collector) {
        // Without an explicit strategy, CollectStrategy.DEFAULT is used.
        this(collector, CollectStrategy.DEFAULT);
    }

    public CollectionCollectFunction(U collector, CollectStrategy strategy) {
        this.collector = collector;
        this.strategy = strategy;
    }

    @Override
    public U resolve(Collection<T> collection) {
        return CollectionUtils.collect(collection, collector, strategy);
    }
}
