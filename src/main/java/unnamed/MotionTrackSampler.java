/*
 * Track sampler for a motion metadata stream that does no work per frame. When processSession
 * receives a session, the sampler either adopts it, giving it the stream format and keeping it as
 * the current track, or cancels and closes it. GyroPacketListener writes to the volatile track
 * field, and close() detaches and closes that track.
 */
package unnamed;

import android.media.MediaFormat;

import java.util.concurrent.Executor;

public final class MotionTrackSampler implements TrackSampler {
    private final MediaFormat format;
    public final MotionSink sink;
    private final ListenableFuture enabledFuture;
    public final Executor executor;
    public volatile EncoderSession track;

    public MotionTrackSampler(Capabilities capabilities,
            MediaFormat format,
            MotionSink sink,
            ListenableFuture enabledFuture,
            Executor executor) {
        this.format = format;
        this.sink = sink;
        LogLevel logLevel = LogLevels.DEFAULT;
        // On restricted capabilities the caller's future is replaced by one that already holds
        // false, so every session is refused.
        if (capabilities.isRestricted()) {
            enabledFuture = FutureUtils.immediateFuture(Boolean.valueOf(false));
        }
        this.enabledFuture = enabledFuture;
        this.executor = executor;
    }

    @Override
    public final void start() {
    }

    @Override
    public final void queueFrame(long timestamp, boolean isKeyframe) {
    }

    @Override
    public final void processSession(EncoderSession session, FrameDecider frameDecider) {
        Preconditions.checkNotNull(session);
        // A session is adopted only if the enable future has already completed with true. A future
        // that is still pending counts as disabled, so nothing waits here.
        if (this.enabledFuture.isDone() && ((Boolean) FutureUtils.getDone(this.enabledFuture)).booleanValue()) {
            session.addFuture(FutureUtils.immediateFuture(this.format));
            this.track = session;
            return;
        }
        session.addFuture(FutureUtils.cancelledFuture());
        session.close();
    }

    @Override
    public final void close() {
        // The field is cleared before the track is closed, so a later close() or packet callback
        // sees null rather than a closed track.
        EncoderSession track = this.track;
        if (track != null) {
            this.track = null;
            track.close();
        }
    }
}
