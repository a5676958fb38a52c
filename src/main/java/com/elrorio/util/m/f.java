package com.elrorio.util.m;

/**
 * A compiled name pattern.
 */
public interface f {
    boolean a(String s);
}
