/*
 * Base for predicates; and and or build new filters that hold both operands and evaluate them on
 * each call.
 */
package com.elrorio.util.function;

/**
 * Accepts or rejects values; filters combine with and/or.
 */
public abstract class Filter<T> {
    public abstract boolean accept(T value);

    public Filter<T> and(final Filter<? super T> other) {
        final Filter<T> self = this;
        return new Filter<T>() {
            @Override
            public boolean accept(T value) {
                // Short-circuits: other is not asked when this filter refuses the value.
                return self.accept(value) && other.accept(value);
            }
        };
    }

    public Filter<T> or(final Filter<? super T> other) {
        final Filter<T> self = this;
        return new Filter<T>() {
            @Override
            public boolean accept(T value) {
                // Short-circuits: other is not asked when this filter accepts the value.
                return self.accept(value) || other.accept(value);
            }
        };
    }
}
