// Stand-in for the host's native float image (the gain map's RGGB planes).
package com.google.googlex.gcam;

public class InterleavedImageF {
    public long a;

    public InterleavedImageF(long pointer) {
        this.a = pointer;
    }

    public static long a(InterleavedImageF image) {
        return image == null ? 0 : image.a;
    }
}
