package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * Wraps a FrameSource and records every track it adds, each wrapped in a TrackingMuxerTrack, in a
 * set guarded by the lock object. start() records that the delegate was started, and finish()
 * forwards directly.
 */
public final class TrackingMuxer implements FrameSource {
    public final FrameSource delegate;
    public final Set tracks = new HashSet();
    public final Object lock = new Object();
    public boolean started = false;

    public TrackingMuxer(FrameSource delegate) {
        this.delegate = delegate;
    }

    @Override
    public final EncoderSession addTrack() {
        // Holding the lock across both the delegate call and the set insert keeps the two steps
        // atomic for any other code that uses the lock.
        synchronized (this.lock) {
            EncoderSession track = this.delegate.addTrack();
            Preconditions.checkNotNull(track);
            TrackingMuxerTrack newTrack = new TrackingMuxerTrack(this, track);
            this.tracks.add(newTrack);
            return newTrack;
        }
    }

    @Override
    public final void start() {
        this.delegate.start();
        // started is set only after delegate.start() returns, so a start that throws leaves the
        // flag false.
        this.started = true;
    }

    @Override
    public final ListenableFuture finish() {
        return this.delegate.finish();
    }
}
