package com.elrorio.util.lifecycle;

import com.elrorio.util.n.d;

/**
 * Something that is started on a target, runs, and is stopped or closed.
 */
public interface Lifecycle<T> extends d<T> {
}
