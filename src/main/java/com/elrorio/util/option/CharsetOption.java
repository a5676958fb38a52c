package com.elrorio.util.option;

/**
 * An option named by a set of characters.
 */
public class CharsetOption extends BaseOption {
    public CharsetOption(String chars, boolean required, int priority) {
        super(chars, required, priority);
    }
}
