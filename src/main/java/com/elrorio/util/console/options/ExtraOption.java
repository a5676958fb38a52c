package com.elrorio.util.console.options;

import com.elrorio.util.rule.Option;

/**
 * An extra positional argument: it takes the first free argument that is not an option.
 */
public class ExtraOption implements Option {

    private final String name;
    private String value;

    public ExtraOption(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean isRequired() {
        return false;
    }

    @Override
    public boolean matches(String text) {
        return value == null;
    }

    @Override
    public void remove(String text) {
        value = text;
    }

    @Override
    public boolean isActive() {
        return value != null;
    }

    @Override
    public void deactivate() {
        value = null;
    }

    public String getValue() {
        return value;
    }
}
