package com.elrorio.util.filter;

/**
 * Accepts or refuses a file name.
 */
public interface NameFilter {
    NameFilter ACCEPT_ALL = new NameFilter() {
        @Override
        public boolean accept(String name) {
            return true;
        }
    };

    boolean accept(String name);
}
