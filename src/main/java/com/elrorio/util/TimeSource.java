/*
 * Supplies the current time in milliseconds, and Clock reads now() through one.
 */
package com.elrorio.util;

public interface TimeSource {
    long currentMillis();
}
