package com.elrorio.util;

import java.util.concurrent.TimeUnit;

/**
 * A span of time (timeouts, waits, lingering): a value in a unit.
 */
public final class Time {
    public final long value;
    public final TimeUnit unit;

    private Time(long value, TimeUnit unit) {
        this.value = value;
        this.unit = unit;
    }

    public static Time micros(long micros) {
        return new Time(micros, TimeUnit.MICROSECONDS);
    }

    public static Time millis(long millis) {
        return new Time(millis, TimeUnit.MILLISECONDS);
    }

    public static Time seconds(long seconds) {
        return new Time(seconds, TimeUnit.SECONDS);
    }

    public long toMicros() {
        return unit.toMicros(value);
    }

    public long toMillis() {
        return unit.toMillis(value);
    }

    public long toSeconds() {
        return unit.toSeconds(value);
    }

    /** Sleeps for this span; an interrupt ends the sleep and stays set on the thread. */
    public void sleepSafe() {
        try {
            unit.sleep(value);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Time && ((Time) other).toMicros() == toMicros();
    }

    @Override
    public int hashCode() {
        return Long.hashCode(toMicros());
    }

    @Override
    public String toString() {
        return value + " " + unit;
    }
}
