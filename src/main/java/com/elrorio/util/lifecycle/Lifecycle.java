package com.elrorio.util.lifecycle;

import com.elrorio.util.n.b;
import com.elrorio.util.n.d;

/**
 * Something that is started on a target, runs, and is stopped or closed.
 */
public interface Lifecycle<T> extends d<T> {

    default void connect(T target) throws b {
        a(target);
    }

    default void disconnect() {
        i();
    }

    default boolean isConnected() {
        return h();
    }
}
