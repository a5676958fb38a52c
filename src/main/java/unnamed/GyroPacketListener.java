/*
 * Consumes the result of a gyro packet fetch. On success it writes the packet's buffer and buffer
 * info as one sample to the MotionTrackSampler's current track. On failure it logs the error.
 */
package unnamed;

import android.media.MediaCodec;
import android.util.Pair;

import java.nio.ByteBuffer;

public final class GyroPacketListener implements FutureCallback {
    final MotionTrackSampler sampler;

    public GyroPacketListener(MotionTrackSampler sampler) {
        this.sampler = sampler;
    }

    @Override
    public final void onSuccess(Object result) {
        Pair packet = (Pair) result;
        // The volatile track is read once into a local, because close() on another thread may
        // clear it. A null packet or a null track drops the sample.
        EncoderSession track = this.sampler.track;
        if (packet != null && track != null) {
            track.writeSample(
                (ByteBuffer) packet.first,
                (MediaCodec.BufferInfo) packet.second
            );
        }
    }

    @Override
    public final void onFailure(Throwable arg2) {
        Logger3.error("MotionTrackSampler", "Failed to fetch gyro packet.", arg2);
    }
}
