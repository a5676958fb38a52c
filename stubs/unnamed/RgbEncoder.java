// Stand-in for the host's RGB encoder: converts a FastMomentsHdr result into an RGB image.
package unnamed;

import android.hardware.HardwareBuffer;

import com.google.googlex.gcam.ExifMetadata;
import com.google.googlex.gcam.YuvImage;

public interface RgbEncoder {
    FrameImage convert(RgbRequestParams params, HardwareBuffer hardwareBuffer, ExifMetadata metadata);

    FrameImage convert(RgbRequestParams params, YuvImage yuvImage, ExifMetadata metadata);
}
