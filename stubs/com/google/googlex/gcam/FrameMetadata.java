// Stand-in for the host's native metadata of one frame.
package com.google.googlex.gcam;

public class FrameMetadata {
    public long a;

    public static long a(FrameMetadata frameMetadata) {
        return frameMetadata == null ? 0 : frameMetadata.a;
    }
}
