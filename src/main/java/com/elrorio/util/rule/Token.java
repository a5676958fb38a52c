package com.elrorio.util.rule;

/**
 * One argument of a request; once a rule has taken it (as its option or its
 * value) it counts as an option token and no other rule takes it.
 */
public class Token {
    private final String text;
    private boolean consumed;

    public Token(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public boolean isOption() {
        return consumed;
    }

    public void consume() {
        consumed = true;
    }

    @Override
    public String toString() {
        return text;
    }
}
