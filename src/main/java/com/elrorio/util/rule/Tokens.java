/*
 * Wraps a request's token list without copying, so later changes to the list or its tokens show
 * through iteration.
 */
package com.elrorio.util.rule;

import java.util.Iterator;
import java.util.List;

/**
 * The tokens of one request, in order.
 */
public class Tokens implements Iterable<Token> {
    private final List<Token> tokens;

    public Tokens(List<Token> tokens) {
        this.tokens = tokens;
    }

    @Override
    public Iterator<Token> iterator() {
        return tokens.iterator();
    }
}
