package com.elrorio.util.filter;

import com.elrorio.util.aw;

/**
 * Name filters from wildcard patterns: '*' matches any run of characters, '?' any one.
 */
public class WildcardFilterFactory implements FilterFactory {

    @Override
    public NameFilter create(String pattern) {
        final aw wildcard = new aw(pattern);
        return new NameFilter() {
            @Override
            public boolean accept(String name) {
                return wildcard.c(name);
            }
        };
    }
}
