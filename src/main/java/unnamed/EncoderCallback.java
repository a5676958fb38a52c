/*
 * Encoder listener for a VideoTrackSampler. Each output buffer is matched against the head of the
 * sampler's status queue, may get a flag bit, and is then written to the sampler's muxer. Encoded
 * frames feed the throughput metrics. The done, status and format callbacks do nothing.
 */
package unnamed;

import android.media.MediaCodec;
import android.util.Pair;

import java.util.concurrent.TimeUnit;

final class EncoderCallback implements EncoderListener {
    final VideoTrackSampler encoder;

    public EncoderCallback(VideoTrackSampler encoder) {
        this.encoder = encoder;
    }

    @Override
    public final void onEncodingDone() {
    }

    @Override
    public final void onStatusChanged(int status) {
    }

    @Override
    public final void onFrameEncoded(long frame) {
        VideoTrackSampler sampler = this.encoder;
        if(sampler.loggingEnabled) {
            // The frame value is multiplied by 1000 here and in the recorded metric. Only the tag
            // string reaches debug.
            new StringBuilder(40).append("Done encoding frame ").append(frame * 1000).toString();
            Logger3.debug("VideoTrackSampler");
        }

        Throughput.markEvent("throughput: FrameProcessed", TimeUnit.MILLISECONDS);
        Throughput.recordValue("throughput: VideoFrame", frame * 1000, TimeUnit.MILLISECONDS);
    }

    @Override
    public final void onFormatChanged(MediaFormatHolder format) {
    }

    @Override
    public final void onOutputBuffer(MediaCodec.BufferInfo info) {
        VideoTrackSampler sampler = this.encoder;
        long pts = info.presentationTimeUs;
        // Queue entries pair a timestamp with a boolean and are consumed one per output buffer, in
        // order. The emptiness and timestamp-match conditions are passed to nzd.a with their
        // messages.
        nzd.a(!sampler.framePrestabStatusQueue.isEmpty(), "framePrestabStatusQueue should not be empty");
        Pair entry = (Pair)sampler.framePrestabStatusQueue.remove();
        nzd.a(((Long)entry.first).longValue() == pts, "Unexpected timestamp.");
        if(((Boolean)entry.second).booleanValue()) {
            // Set the highest flag bit on buffers whose queued status is true.
            info.flags |= 0x80000000;
        }

        sampler = this.encoder;
        // The sample is written after the flag adjustment, so the muxer receives the modified
        // flags.
        sampler.muxer.writeSample(info);
    }
}
