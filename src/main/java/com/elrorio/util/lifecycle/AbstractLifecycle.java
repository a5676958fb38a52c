package com.elrorio.util.lifecycle;

import com.elrorio.util.n.c;

/**
 * Base of lifecycles: subclasses do their work in actualStart/actualStop.
 */
public abstract class AbstractLifecycle<T> extends c<T> implements Lifecycle<T> {
}
