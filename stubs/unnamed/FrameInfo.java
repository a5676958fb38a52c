// Stand-in for the host's per-frame capture metadata: the values the frame filters and scorers read.
package unnamed;

import android.graphics.Rect;

public class FrameInfo {
    public long timestamp;
    public int aeState;
    public int afState;
    public int awbState;
    public int lensState;
    public Rect cropRegion;
    public FaceInfo[] faces;
    public long exposureTimeNs;
    public int iso;
    public int gain;
    public int rotation;
    public float instantQuality;
}
