package com.elrorio.util.n;

/**
 * Lifecycle states: a started, b stopped (also the initial state), c closed.
 */
public enum a {
    a,
    b,
    c
}
