// Stand-in for the host's writer of encoded video samples, described by their buffer info.
package unnamed;

import android.media.MediaCodec;

public interface VideoSampleWriter {
    void writeSample(MediaCodec.BufferInfo info);
}
