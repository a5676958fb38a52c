/*
 * Lexer token that carries a numeric kind code, its text, start and end line and column, and links
 * to the previous and next tokens. All fields are public and mutable. toString returns the text,
 * which is null when a token is built from a code alone.
 */
package com.elrorio.ftcl.parser;

import java.io.Serializable;

public class Token implements Serializable {

    private static final long serialVersionUID = 1;

    public int code;
    public String text;
    public Token previous;
    public Token next;
    public int startLine;
    public int startColumn;
    public int endLine;
    public int endColumn;

    public Token() {
    }

    public Token(int code) {
        this(code, null);
    }

    public Token(int code, String text) {
        this.code = code;
        this.text = text;
    }

    public static Token create(int code) {
        return create(code, null);
    }

    public static Token create(int code, String text) {
        return new Token(code, text);
    }

    /**
     * Returns null here; a subclass can override it to attach a value.
     */
    public Object payload() {
        return null;
    }

    @Override
    public String toString() {
        return text;
    }
}
