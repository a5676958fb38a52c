/*
 * INTEGER and LONG throw NumberFormatException on bad text; BOOLEAN yields true only for "true" in
 * any case; STRING returns the text unchanged.
 */
package com.elrorio.util.rule;

/**
 * The value types a property parses from its argument.
 */
public enum PropertyType {
    STRING,
    INTEGER,
    LONG,
    BOOLEAN;

    public Object parse(String text) {
        switch (this) {
            case INTEGER:
                return Integer.valueOf(text);
            case LONG:
                return Long.valueOf(text);
            case BOOLEAN:
                return Boolean.valueOf(text);
            default:
                return text;
        }
    }
}
