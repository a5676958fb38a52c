/*
 * Joins encoder output to motion sampling. sampleMotion converts a nanosecond frame timestamp to
 * microseconds and logs it. When the track sampler has both a sink and a track, it runs the sink's
 * processing with timing marks around it and attaches a GyroPacketListener to the resulting future
 * on the sampler's executor. handleBufferInfo forwards to the encoder sink.
 */
package unnamed;

import android.media.MediaCodec;

import java.util.concurrent.TimeUnit;

public final class MotionDataSampler {
    final EncoderSink encoderSink;
    final MotionTrackSampler motionProcessor;

    public MotionDataSampler(final EncoderSink encoderSink, final MotionTrackSampler motionProcessor) {
        this.encoderSink = encoderSink;
        this.motionProcessor = motionProcessor;
    }

    public final void sampleMotion(final long timestampNanos) {
        final MotionTrackSampler motionProcessor = this.motionProcessor;
        // TimeUnit conversion truncates; 1,234,567 ns becomes 1,234 µs.
        final long convert = TimeUnit.MICROSECONDS.convert(timestampNanos, TimeUnit.NANOSECONDS);
        CameraUtils.logDebug("MotionTrackSampler", new MotionSampleMessage(convert));
        // If either the sink or the track is null, only the debug log happens.
        if (motionProcessor.sink != null && motionProcessor.track != null) {
            Throughput.mark("oo-motionDataProcessorStart");
            final ListenableFuture process = motionProcessor.sink.process(timestampNanos, convert);
            // The end mark follows the synchronous process call, so the measurement covers only
            // that call, not the completion of the returned future.
            Throughput.mark("oo-motionDataProcessorEnd");
            Throughput.measure("motionDataProcessor", "oo-motionDataProcessorStart", "oo-motionDataProcessorEnd", TimeUnit.MILLISECONDS);
            // The callback runs on the sampler's own executor whenever the future completes.
            FutureUtils.addCallback(process, new GyroPacketListener(motionProcessor), motionProcessor.executor);
        }
    }

    public final void handleBufferInfo(final MediaCodec.BufferInfo bufferInfo) {
        this.encoderSink.handleBufferInfo(bufferInfo);
    }
}
