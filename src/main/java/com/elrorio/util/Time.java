package com.elrorio.util;

import java.util.concurrent.TimeUnit;

/**
 * A span of time (timeouts, waits, lingering).
 */
public final class Time {
    private final long micros;

    private Time(long micros) {
        this.micros = micros;
    }

    public static Time micros(long micros) {
        return new Time(micros);
    }

    public static Time millis(long millis) {
        return new Time(TimeUnit.MILLISECONDS.toMicros(millis));
    }

    public static Time seconds(long seconds) {
        return new Time(TimeUnit.SECONDS.toMicros(seconds));
    }

    public long toMicros() {
        return micros;
    }

    public long toMillis() {
        return TimeUnit.MICROSECONDS.toMillis(micros);
    }

    public long toSeconds() {
        return TimeUnit.MICROSECONDS.toSeconds(micros);
    }

    /** Sleeps for this span; an interrupt ends the sleep and stays set on the thread. */
    public void sleepSafe() {
        try {
            TimeUnit.MICROSECONDS.sleep(micros);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Time && ((Time) other).micros == micros;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(micros);
    }

    @Override
    public String toString() {
        return micros + "us";
    }
}
