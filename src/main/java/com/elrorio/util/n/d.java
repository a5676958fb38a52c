/*
 * Lifecycle contract implemented by c: start with a target, query, stop, end.
 */
package com.elrorio.util.n;

public interface d<T> {

    void a(T target) throws b;

    boolean h();

    void i();

    void j();
}
