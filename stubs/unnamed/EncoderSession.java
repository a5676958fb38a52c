// Stand-in for the host's encoder track session: takes encoded samples, the future of the track
// format, and is closed when the track ends.
package unnamed;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

public interface EncoderSession {

    void writeSample(ByteBuffer buffer, MediaCodec.BufferInfo info);

    void addFuture(ListenableFuture formatFuture);

    void close();
}
