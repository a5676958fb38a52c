/*
 * Writer handle over a TrackSink. Samples go to the sink's track, and close() closes that track
 * before completing the sink's close future with a new object.
 */
package unnamed;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

public final class SampleSinkHandle implements TrackWriter {
    final TrackSink owner;

    public SampleSinkHandle(TrackSink owner) {
        this.owner = owner;
    }

    @Override
    public final void writeSample(ByteBuffer arg2, MediaCodec.BufferInfo arg3) {
        owner.track.writeSample(arg2, arg3);
    }

    @Override
    public final void close() {
        owner.track.close();
        owner.closeFuture.set(new Object());
    }
}
