// Stand-in for the host's native lens-shading gain map of one frame.
package com.google.googlex.gcam;

public class SpatialGainMap {
    public long a;
}
