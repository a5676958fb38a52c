package com.elrorio.util.option;

import com.elrorio.util.ListCursor;

/**
 * A command-line option that takes its value from the argument list.
 */
public interface Option extends Comparable {
    String getName();

    String parse(ListCursor args);

    boolean isRequired();

    int getPriority();
}
