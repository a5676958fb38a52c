package com.elrorio.util;

/**
 * Byte-size units, each with its factor and label.
 */
enum SizeUnit {
    BYTES(1L, "B"),
    KILOBYTES(1L << 10, "KB"),
    MEGABYTES(1L << 20, "MB"),
    GIGABYTES(1L << 30, "GB"),
    TERABYTES(1L << 40, "TB");

    final long factor;
    final String label;

    SizeUnit(long factor, String label) {
        this.factor = factor;
        this.label = label;
    }

    /** The largest unit that the value reaches (bytes for values below one kilobyte). */
    static SizeUnit forValue(double bytes) {
        SizeUnit unit = BYTES;
        for (SizeUnit candidate : values()) {
            if (Math.abs(bytes) >= candidate.factor) {
                unit = candidate;
            }
        }
        return unit;
    }
}
