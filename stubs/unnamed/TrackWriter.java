// Stand-in for the host's writer of one track's samples.
package unnamed;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

public interface TrackWriter {

    void writeSample(ByteBuffer buffer, MediaCodec.BufferInfo info);

    void close();
}
