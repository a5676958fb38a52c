// Stand-in for the host's native YUV image result.
package com.google.googlex.gcam;

public class YuvImage {
}
