package com.elrorio.util.h.codec;

/**
 * One state of reading a property: takes a character, appends what it yields,
 * and returns the state for the next character.
 */
public interface PropertyCharState {
    PropertyCharState accept(char c, StringBuffer sb);

    boolean shouldContinue();
}
