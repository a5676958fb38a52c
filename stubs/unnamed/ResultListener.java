// Stand-in for the host's listener of one FastMomentsHdr result: a buffer, a YUV image or an error.
package unnamed;

import android.hardware.HardwareBuffer;

import com.google.googlex.gcam.ExifMetadata;
import com.google.googlex.gcam.YuvImage;

public interface ResultListener {
    void onBufferResult(HardwareBuffer hardwareBuffer, ExifMetadata metadata);

    void onYuvResult(YuvImage yuvImage, ExifMetadata metadata);

    void onError(RuntimeException exception);
}
