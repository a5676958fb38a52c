/*
 * Handler that copies characters straight to the output until it meets its delimiter; it drops the
 * delimiter and passes control to the next handler in the chain.
 */
package com.elrorio.util;

public class LiteralHandler
        implements PlaceholderHandler {

    private final char delimiter;
    private PlaceholderHandler next;

    public LiteralHandler(char c) {
        delimiter = c;
    }

    @Override
    public PlaceholderHandler consume(char c, StringBuffer sb) {
        if (c == delimiter) {
            return next;
        }
        sb.append(c);
        return this;
    }

    @Override
    public void setNext(PlaceholderHandler next) {
        this.next = next;
    }
}
