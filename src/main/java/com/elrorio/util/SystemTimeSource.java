/*
 * Default TimeSource that reports wall-clock milliseconds since the epoch.
 */
package com.elrorio.util;

public class SystemTimeSource implements TimeSource {
    @Override
    public long currentMillis() {
        return System.currentTimeMillis();
    }
}
