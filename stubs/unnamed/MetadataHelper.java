// Stand-in for the host's reader of a frame's metadata: the camera it came from and its native metadata.
package unnamed;

import com.google.googlex.gcam.FrameMetadata;

public class MetadataHelper {
    public int cameraId;

    public int getCameraId(FrameInfo frame) {
        return cameraId;
    }

    public FrameMetadata getFrameMetadata(FrameEvent2 frame, Object previous) {
        return new FrameMetadata();
    }
}
