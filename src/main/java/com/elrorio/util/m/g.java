/*
 * Factory contract turning a pattern string into a matcher f, reporting failure as b.
 */
package com.elrorio.util.m;

public interface g {

    f a(String s) throws b;
}
