// Stand-in for the host's frame handed to hdr processing: its EXIF, camera, AE parameters and gain map.
package unnamed;

import com.google.googlex.gcam.AeShotParams;
import com.google.googlex.gcam.ExifMetadata;
import com.google.googlex.gcam.SpatialGainMap;

public class GcamFrame {
    public final ExifMetadata exifMetadata;
    public final int cameraId;
    public final AeShotParams aeShotParams;
    public final SpatialGainMap gainMap;

    public GcamFrame(ExifMetadata exifMetadata, int cameraId, AeShotParams aeShotParams, SpatialGainMap gainMap) {
        this.exifMetadata = exifMetadata;
        this.cameraId = cameraId;
        this.aeShotParams = aeShotParams;
        this.gainMap = gainMap;
    }
}
