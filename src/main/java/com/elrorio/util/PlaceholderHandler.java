package com.elrorio.util;

/**
 * One state of placeholder expansion: takes a character, appends what it
 * yields, and returns the handler for the next character.
 */
public interface PlaceholderHandler {
    PlaceholderHandler consume(char c, StringBuffer sb);

    void setNext(PlaceholderHandler next);
}
