/*
 * Generic supplier contract: each call to provide returns a value of type T.
 */
package com.elrorio.util;

public interface ValueProvider<T> {
    T provide();
}
