// Stand-in for the host's native camera processing library handle.
package com.google.googlex.gcam;

public class Gcam {

    public StaticMetadata a(int cameraId) {
        return new StaticMetadata();
    }
}
