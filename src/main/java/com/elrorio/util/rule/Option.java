package com.elrorio.util.rule;

/**
 * A rule whose argument is one of several items; a matching item is removed
 * once it is taken.
 */
public interface Option extends Rule {
    String getName();

    boolean isRequired();

    boolean matches(String text);

    void remove(String text);
}
