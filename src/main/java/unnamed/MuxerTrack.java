/*
 * Track wrapper handed out by LoggingMuxer. It forwards samples and close to the inner track. When
 * a format future is added, it first registers a TrackFormatCallback on that future and then
 * passes the future to the inner track.
 */
package unnamed;

import android.media.MediaCodec;

import java.nio.ByteBuffer;
import java.util.Locale;

final class MuxerTrack implements EncoderSession {
    public final int trackId;
    private final EncoderSession track;
    final LoggingMuxer wrapper;

    public MuxerTrack(LoggingMuxer loggingMuxer,
            EncoderSession encoderSession,
            int trackId) {
        this.wrapper = loggingMuxer;
        this.track = encoderSession;
        this.trackId = trackId;
    }

    @Override
    public final void writeSample(ByteBuffer arg2, MediaCodec.BufferInfo arg3) {
        this.track.writeSample(arg2, arg3);
    }

    @Override
    public final void addFuture(ListenableFuture arg2) {
        // The callback uses the direct executor, so it runs on the thread that completes the
        // future, or immediately if the future is already done.
        FutureUtils.addCallback(arg2, new TrackFormatCallback(this), DirectExecutor.INSTANCE);
        this.track.addFuture(arg2);
    }

    @Override
    public final void close() {
        String.format(Locale.US,
                "HLINE %s: closing track id %d",
                new Object[] { this.wrapper.name, Integer.valueOf(this.trackId) });
        this.track.close();
    }
}
