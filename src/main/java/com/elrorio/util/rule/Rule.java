package com.elrorio.util.rule;

/**
 * A command-line rule (toggle, property, removable option or group) that the
 * request dispatcher hands to its handler.
 */
public interface Rule {
    boolean isActive();

    void deactivate();
}
