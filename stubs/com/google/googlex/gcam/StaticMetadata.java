// Stand-in for the host's native static metadata of one camera.
package com.google.googlex.gcam;

public class StaticMetadata {
    public long a;

    public static long a(StaticMetadata staticMetadata) {
        return staticMetadata == null ? 0 : staticMetadata.a;
    }
}
