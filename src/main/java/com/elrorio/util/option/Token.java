package com.elrorio.util.option;

/**
 * One command-line argument and whether an option has taken it.
 */
public class Token {
    public final String value;
    public boolean consumed;

    public Token(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
