// Stand-in for the host's image of one frame: its format and hardware buffer.
package unnamed;

import android.hardware.HardwareBuffer;

public interface FrameImage {
    int getFormat();

    HardwareBuffer getHardwareBuffer();

    void close();
}
