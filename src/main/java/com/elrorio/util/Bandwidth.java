/*
 * Holds a data rate in bits per second as a double; the factories take bits or decimal kilobits.
 */
package com.elrorio.util;

/**
 * A data rate.
 */
public final class Bandwidth {
    private final double bitsPerSecond;

    private Bandwidth(double bitsPerSecond) {
        this.bitsPerSecond = bitsPerSecond;
    }

    public static Bandwidth bitsPerSecond(double bits) {
        return new Bandwidth(bits);
    }

    public static Bandwidth of(long bitsPerSecond) {
        return new Bandwidth(bitsPerSecond);
    }

    public static Bandwidth ofKilobits(long kilobits) {
        // Kilobits are decimal: 8 gives 8000.0 bit/s.
        return new Bandwidth(kilobits * 1000d);
    }

    public long value() {
        // The cast truncates toward zero, so 1500.9 bit/s gives 1500.
        return (long) bitsPerSecond;
    }

    public double bitsPerSecond() {
        return bitsPerSecond;
    }

    @Override
    public String toString() {
        return bitsPerSecond + " bit/s";
    }
}
