package com.elrorio.util;

/**
 * A marker whose counts the codecs share, if set.
 */
public final class Marker {
    private static int[] counts;

    private Marker() {
    }

    public static int[] getCounts() {
        return counts;
    }

    public static void setCounts(int[] value) {
        counts = value;
    }
}
