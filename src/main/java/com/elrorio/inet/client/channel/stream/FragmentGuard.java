package com.elrorio.inet.client.channel.stream;

/**
 * Holds the marker that fragment sets read; it is unset.
 */
final class FragmentGuard {
    private static String marker;

    private FragmentGuard() {
    }

    static String getMarker() {
        return marker;
    }
}
