package com.elrorio.util.filter;

/**
 * Makes the name filter a pattern stands for.
 */
public interface FilterFactory {
    NameFilter create(String pattern);
}
